/*
 * Obtains a GCM registration ID off the main thread, saves it through GcmRegistrar, and then
 * passes it to onRegistered, a hook that subclasses override.
 */
package com.zallenex.seemou.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class GcmRegisterTask extends AsyncTask {
	protected Context context = null;

	GcmRegisterTask(Context inContext) {
		this.context = inContext;
	}

	protected String fetchRegistrationId(String... params) {
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this.context);
		String registrationId = null;

		try {
			// params[0] is the sender ID passed to register. If register throws an IOException,
			// nothing is stored, the hook is skipped and null is returned.
			registrationId = gcm.register(params[0]);

			GcmRegistrar.storeRegistrationId(this.context, registrationId);
			onRegistered(registrationId);

		} catch (IOException e) {
			e.printStackTrace();
		}

		return registrationId;
	}
	
	/**
	 * Runs on the background thread, after the ID has been stored.
	 */
	protected void onRegistered(String registrationId) {}

	@Override
	protected Object doInBackground(Object[] objArr) {
		// The array given to execute must be a String[], or this cast fails.
		return fetchRegistrationId((String[]) objArr);
	}
}
