// Stand-in for WakefulIntentService of CWAC Wakeful (com.commonsware.cwac:wakeful), not served here; it holds no wake lock.
package com.commonsware.cwac.wakeful;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class WakefulIntentService extends IntentService {

	public WakefulIntentService(String name) {
		super(name);
	}

	public static void sendWakefulWork(Context context, Intent intent) {
		context.startService(intent);
	}

	protected abstract void doWakefulWork(Intent intent);

	@Override
	protected final void onHandleIntent(Intent intent) {
		doWakefulWork(intent);
	}
}
