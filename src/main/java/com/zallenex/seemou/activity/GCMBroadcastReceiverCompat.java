/*
 * Forwards each received broadcast to GCMIntentService by retargeting the same intent and passing
 * it to WakefulIntentService.sendWakefulWork.
 */
package com.zallenex.seemou.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.commonsware.cwac.wakeful.WakefulIntentService;

public class GCMBroadcastReceiverCompat extends BroadcastReceiver 
 {
     @Override
     public void onReceive(final Context context, final Intent intent) 
     {
    	 Log.d("GCM onReceive", "IN");
         // setClass changes the received intent in place, so all its extras reach the service
         // unchanged.
         intent.setClass(context, GCMIntentService.class);
         // Hand the intent over to the library that starts GCMIntentService
         WakefulIntentService.sendWakefulWork(context, intent);
     }
 }
