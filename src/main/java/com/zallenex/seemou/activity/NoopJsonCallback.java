/*
 * Volley success listener that accepts a reply and does nothing with it.
 */
package com.zallenex.seemou.activity;

import org.json.JSONObject;
import com.android.volley.Response;

    class NoopJsonCallback implements Response.Listener {
        final MainActivity activity;

        NoopJsonCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        public void handleResponse(JSONObject response) {

        }

        @Override
        public void onResponse(Object response) {
            // The cast assumes a JSONObject reply; any other response type throws
            // ClassCastException before the empty handler runs.
            handleResponse((JSONObject) response);
        }
    }
