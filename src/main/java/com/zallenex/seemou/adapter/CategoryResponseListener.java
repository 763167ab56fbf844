package com.zallenex.seemou.adapter;

import org.json.JSONObject;

/**
 * Success callback for category requests; the response is cast to JSONObject, so any other type
 * throws.
 */
class CategoryResponseListener implements com.a.a.x {
    
    final CategoryAdapter owner;
    
    CategoryResponseListener(CategoryAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void a(Object response) {
            
        JSONObject outputJson = (JSONObject) response;   

        handleResponse(outputJson);
    }

    /**
     * Currently does nothing with the reply.
     */
    public void handleResponse(JSONObject outputJson) {
    }
}
