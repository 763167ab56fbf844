/*
 * Error callback for requests sent by CategoryListAdapter.removeCategory. It logs through
 * VolleyLog only, so a failed removal leaves the checkbox and item as the user set them.
 */
package com.zallenex.seemou.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class RemoveCategoryErrorListener implements Response.ErrorListener {
    
    final CategoryListAdapter adapter;
    
    RemoveCategoryErrorListener(CategoryListAdapter adpt) {
        adapter = adpt;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        VolleyLog.e("Error:", e.getMessage());
    }
}
