/*
 * Success callback for requests sent by CategoryListAdapter.addCategory; the raw Listener type
 * hands over an Object, which is cast to JSONObject and passed to handleResponse.
 */
package com.zallenex.seemou.adapter;

import org.json.JSONObject;
import com.android.volley.Response;

class AddCategoryResponseListener implements Response.Listener {
    
    final CategoryListAdapter adapter;
    
    AddCategoryResponseListener(CategoryListAdapter adpt) {
        adapter = adpt;
    }

    @Override
    public void onResponse(Object response) {
            
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject outputJson) {
    }
}
