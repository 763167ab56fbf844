package com.zallenex.seemou.adapter;

import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Success callback for category add requests; the response is cast to JSONObject, so any other type
 * throws.
 */
class CategoryAddResponseListener implements Response.Listener {
    
    /**
     * The adapter that sent the add request.
     */
    final CategoryAdapter owner;
    
    CategoryAddResponseListener(CategoryAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type hands over Object, so the cast restores the JSONObject the request
        // is expected to produce.
        handleResponse((JSONObject) response);
    }

    /**
     * Currently does nothing with the reply.
     */
    public void handleResponse(JSONObject outputJson) {
    }
}
