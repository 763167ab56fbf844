/*
 * Push-registration task bound to the main activity. When the task's result arrives, a non-null
 * token is written to the debug log, and a non-null, non-empty token is then passed to the
 * activity's sendGcmToken.
 */
package com.zallenex.seemou.activity;

import android.content.Context;
import android.util.Log;

    class MainGcmRegisterTask extends GcmRegisterTask {
        final MainActivity activity;
        MainGcmRegisterTask(MainActivity activity, Context context)
        {
            super(context);
            this.activity = activity;
        }

        public void onRegistrationResult(String gcm_token)
        {
            if (gcm_token != null) {
                Log.d(getClass().getSimpleName(), "registered as: " + gcm_token);
            }

            // Both null and "" are skipped, so sendGcmToken only ever receives a non-empty string.
            if(gcm_token!=null)
            {
                if(!gcm_token.equals(""))
                {
                    activity.sendGcmToken(gcm_token);
                }
            }
        }


        /**
         * Receives the task's result object; the cast assumes it is a String or null.
         */
        @Override public void onPostExecute(Object obj)
        {
            onRegistrationResult((String) obj);


        }
    }
