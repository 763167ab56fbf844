package com.zallenex.seemou.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * Error callback for category remove requests; it only logs the message.
 */
class CategoryRemoveErrorListener implements Response.ErrorListener {
    
    /**
     * The adapter that sent the remove request.
     */
    final CategoryAdapter owner;
    
    CategoryRemoveErrorListener(CategoryAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        // The error is logged and dropped, so the category state is left as it was.
        VolleyLog.e("Error:", e.getMessage());
    }
}
