package com.zallenex.seemou.activity;

import android.content.Intent;
import android.util.Log;

/**
 * Sorts each incoming message by type into one of three abstract hooks that subclasses implement.
 */
public abstract class GcmIntentHandler extends com.b.a.a.a_2 {

	public GcmIntentHandler(String senderId) {
		super(senderId);
	}

	
	
	protected abstract void onMessageReceived(Intent intent);
	
	
	
	@Override
	protected void a(Intent intent) {
		String messageType = com.google.android.gms.a.a_2.a(this).a(intent);
		Log.d("GCM onReceive", "IN");
		
        // Comparing from the literal means a null type does not throw; null and every unknown type
        // go to onMessageReceived.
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
