package com.zallenex.seemou.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

/**
 * Error callback for category add requests; it only logs the message.
 */
class CategoryAddErrorListener implements Response.ErrorListener {
    
    /**
     * The adapter that sent the request; logging is the only action taken on failure.
     */
    final CategoryAdapter owner;
    
    CategoryAddErrorListener(CategoryAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        // The error is logged and dropped, so the category state is left as it was.
        VolleyLog.e("Error:", e.getMessage());
    }
}
