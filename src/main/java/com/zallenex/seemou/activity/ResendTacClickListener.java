package com.zallenex.seemou.activity;

import android.view.View;

import java.util.Timer;

/**
 * Allows one TAC request, then refuses further requests until a cooldown re-opens the flag.
 */
class ResendTacClickListener implements View.OnClickListener {
	final TacVerificationActivity activity;
	final String phone;
	final String userKey;

	ResendTacClickListener(TacVerificationActivity activity, String phone, String userKey) {
		this.activity = activity;
		this.phone = phone;
		this.userKey = userKey;
	}

	@Override
	public void onClick(View v) {
		if (activity.canRequestTac) {
			activity.requestTac(phone, userKey);
			activity.canRequestTac = false;
		}
		else {
			a.a.a.a.a.d.a(activity, "Please wait 5 minutes before requesting a new TAC", a.a.a.a.a.i.a_3).b();

			// Each refused click schedules its own 300000 ms (5 minute) timer, so repeated clicks
			// queue several timers that all set the same flag.
			Timer timer = new Timer();
			timer.schedule(new ResendCooldownTask(this), 300000L);
		}
	}
}
