/*
 * Base for a wakeful service that sorts incoming cloud-messaging intents by message type and sends
 * each to one of three subclass hooks.
 */
package com.zallenex.seemou.activity;

import android.content.Intent;
import android.util.Log;

import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public abstract class GcmIntentHandler extends WakefulIntentService {

	public GcmIntentHandler(String name) {
		super(name);
	}

	
	
	/**
	 * Receives every intent whose type is neither a send error nor deleted messages.
	 */
	protected abstract void onMessageReceived(Intent intent);
	
	
	
	@Override
	protected void doWakefulWork(Intent intent) {
		String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(intent);
		Log.d("GCM onReceive", "IN");
		
        // The checks call equals on the literal, so a null message type falls through to
        // onMessageReceived instead of throwing.
        if ("send_error".equals(messageType)) {
            onSendError(intent);
        } else if ("deleted_messages".equals(messageType)) {
            onMessagesDeleted(intent);
        } else {
        	onMessageReceived(intent);
        	
        }
	}
	
	
	/**
     * Called when the received message type is a send error.
     */
    protected abstract void onSendError(Intent intent);

    /**
     * Called when the received message type reports deleted messages.
     */
    protected abstract void onMessagesDeleted(Intent intent);

}
