// Stand-in for GoogleCloudMessaging of Google Play services GCM (com.google.android.gms:play-services-gcm), not served here.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

/**
 * Registration answers with a stand-in id made from the app's package and the sender ids; no
 * message ever arrives from a push service.
 */
public class GoogleCloudMessaging {

	private static GoogleCloudMessaging instance;

	private final Context context;

	private GoogleCloudMessaging(Context context) {
		this.context = context;
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleCloudMessaging(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Never blocks or throws; the real call can fail with IOException.
	 */
	public String register(String... senderIds) throws IOException {
		StringBuilder senders = new StringBuilder();
		for (String senderId : senderIds) {
			if (senders.length() > 0) {
				senders.append(',');
			}
			senders.append(senderId);
		}
		return "stand-in-gcm:" + context.getPackageName() + ":" + senders;
	}

	public String getMessageType(Intent intent) {
		String messageType = intent.getStringExtra("message_type");
		return messageType != null ? messageType : "gcm";
	}
}
