/*
 * Error callback for requests sent by CategoryListAdapter.addCategory; it only logs through
 * VolleyLog and leaves the adapter and its items unchanged.
 */
package com.zallenex.seemou.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class AddCategoryErrorListener implements Response.ErrorListener {
    
    final CategoryListAdapter adapter;
    
    AddCategoryErrorListener(CategoryListAdapter adpt) {
        adapter = adpt;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        VolleyLog.e("Error:", e.getMessage());
    }
}
