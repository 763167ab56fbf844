/*
 * Volley error listener that first passes the failure to the shared SessionPrefs error logging and
 * then writes an error entry through VolleyLog; nothing on screen changes.
 */
package com.zallenex.seemou.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

    class ErrorReportCallback implements Response.ErrorListener {
        final MainActivity activity;

        ErrorReportCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(final VolleyError error) {
            if(this!=null) {
                // The SessionPrefs report runs before the local log entry, so every error
                // delivered here gets both.
                com.zallenex.seemou.SessionPrefs.logVolleyError(error);
                VolleyLog.e("Error: ", error.getMessage());
            }
        }
    }
