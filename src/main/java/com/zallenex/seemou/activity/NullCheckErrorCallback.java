/*
 * Volley error listener whose handler checks the held activity reference for null. Neither branch
 * takes any action, so failures routed here have no visible effect.
 */
package com.zallenex.seemou.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

    class NullCheckErrorCallback implements Response.ErrorListener {
        final MainActivity activity;

        NullCheckErrorCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(final VolleyError error) {
            if(activity==null) {

            }
        }
    }
