package com.zallenex.seemou.adapter;

import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Success callback for category remove requests; the response is cast to JSONObject.
 */
class CategoryRemoveResponseListener implements Response.Listener {

    final CategoryAdapter owner;
    
    CategoryRemoveResponseListener(CategoryAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onResponse(Object response) {
        // A reply that is not a JSONObject throws ClassCastException here, before handleResponse
        // runs.
        handleResponse((JSONObject) response);
    }
    
    /**
     * Currently does nothing with the reply.
     */
    public void handleResponse(JSONObject outputJson) {
    }
}
