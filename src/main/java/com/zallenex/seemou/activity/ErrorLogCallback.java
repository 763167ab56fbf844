/*
 * Volley error listener that reacts to a failed request only by writing an error entry through
 * VolleyLog, leaving the screen unchanged.
 */
package com.zallenex.seemou.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class ErrorLogCallback implements Response.ErrorListener {
        /**
         * Set once in the constructor to the activity that issued the request.
         */
        final MainActivity activity;

        ErrorLogCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(final VolleyError error) {
            VolleyLog.e("Error: ", error.getMessage());
        }
    }
