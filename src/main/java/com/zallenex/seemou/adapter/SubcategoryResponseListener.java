package com.zallenex.seemou.adapter;

import org.json.JSONObject;

/**
 * Success callback for subcategory requests; the response is cast to JSONObject.
 */
class SubcategoryResponseListener implements com.a.a.x {

    final CategoryAdapter owner;
    
    SubcategoryResponseListener(CategoryAdapter adapter) {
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
