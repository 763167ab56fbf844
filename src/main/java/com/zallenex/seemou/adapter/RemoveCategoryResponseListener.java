/*
 * Success callback for requests sent by CategoryListAdapter.removeCategory. The raw Listener type
 * delivers an Object, which is cast to JSONObject, so a response of another type throws
 * ClassCastException.
 */
package com.zallenex.seemou.adapter;

import org.json.JSONObject;
import com.android.volley.Response;

class RemoveCategoryResponseListener implements Response.Listener {
    
    final CategoryListAdapter adapter;
    
    RemoveCategoryResponseListener(CategoryListAdapter adpt) {
        adapter = adpt;
    }

    @Override
    public void onResponse(Object response) {
            
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject outputJson) {
    }
}
