/*
 * Volley success listener that reads the reply's status field while the activity reference is set;
 * the value is not stored anywhere.
 */
package com.zallenex.seemou.activity;

import org.json.JSONObject;
import com.android.volley.Response;

    class StatusCheckCallback implements Response.Listener {
        final MainActivity activity;

        StatusCheckCallback(MainActivity activity)
        {
            this.activity = activity;
        }

        public void handleStatusResponse(JSONObject response)
        {
            // Every exception is caught and ignored here, including the JSONException from a
            // missing status key.
            try {
                if (activity != null) {
                    response.getString("status");
                }
            }catch(Exception e){}
        }

        @Override
        public void onResponse(final Object response) {
            // The cast assumes a JSONObject reply.
            handleStatusResponse((JSONObject) response);
        }
    }
