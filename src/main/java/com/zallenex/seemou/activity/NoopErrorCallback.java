/*
 * Volley error listener with an empty body: failures delivered here produce no log entry, message
 * or state change.
 */
package com.zallenex.seemou.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

    class NoopErrorCallback implements Response.ErrorListener {
        final MainActivity activity;

        NoopErrorCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(final VolleyError error) {
        }
    }
