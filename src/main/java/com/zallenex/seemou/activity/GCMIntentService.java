/*
 * Turns incoming push messages into one system notification, while send-error and deleted-message
 * events are only logged. onMessageReceived reads the message, imgurl and place_id extras, shows
 * only the message, and points the notification at a screen chosen by the login state in
 * SessionPrefs.
 */
package com.zallenex.seemou.activity;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

public class GCMIntentService extends GcmIntentHandler {

	/**
	 * Logs every extra as event: key=value; getString yields null for extras that are not strings,
	 * so those print as null.
	 */
	private void dumpEvent(String event, Intent intent)
	{
		Bundle b = intent.getExtras();
		Log.d("dump event",event);
		for(String key : b.keySet()){
			Log.d(getClass().getSimpleName(), String.format("%s: %s=%s",event,key,b.getString(key)));
		}
	}

	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onSendError(Intent intent) {
		dumpEvent("onError",intent);
	}

	@Override
	protected void onMessagesDeleted(Intent intent) {
		dumpEvent("onDeleted",intent);
	}

	@Override
	protected void onMessageReceived(Intent intent) {
		String appName = this.getResources().getString(R.string.app_name);
		Bundle b = intent.getExtras();
		String message 	= b.getString("message");
		String imgUrl 	= b.getString("imgurl");
		String outlet 	= b.getString("place_id");

		// Only an empty message gets the default text; a missing one stays null.
		if(message != null && message.equals("")){
			message = "Check out these recommendations tailored for you!";
		}

		if(imgUrl != null){
			Log.d("BROAD CAST IMGURL", imgUrl);
		}
		if(outlet != null){
			Log.d("BROAD CAST OUTLET", outlet);
		}
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// Build the notification shown for the incoming message
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this).setAutoCancel(true)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle(appName)
				.setContentText(message)
				.setSound(alarmSound);

		Intent notificationIntent;
		if(SessionPrefs.isLoggedIn(this) )
		{
			notificationIntent = new Intent(this, MainActivity.class);
			notificationIntent.putExtra("FRAGMENT_TO_OPEN","PromotionPagerFragment");
		} else {
			notificationIntent = new Intent(this,LoginEmailActivity.class);
		}
		// If the target activity is already in the task, the activities above it are cleared and
		// that instance gets the intent through onNewIntent instead of being recreated.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		// With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is reused
		// with its extras replaced by these.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		builder.setContentIntent(contentIntent);
		// The fixed id makes each new message replace the previous notification instead of adding
		// another.
		notificationManager.notify(1337, builder.build());
	}
}
