/*
 * Cleans up the outlet list after a failed outlet request. It hides the progress bar and, if a
 * pull-to-refresh is running, stops its spinner and shows the list again. The null checks skip
 * views that were never assigned.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class OutletErrorListener implements Response.ErrorListener {
    final OutletListFragment fragment;

    OutletErrorListener(OutletListFragment fragment) {
        this.fragment = fragment;
    }

    // Error callback
    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        if (fragment.swipeRefresh != null) {
            // Showing listView only on the refresh path matches OutletResponseListener, so both
            // outcomes end a pull-to-refresh the same way.
            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
                fragment.listView.setVisibility(View.VISIBLE);
            }
        }
    }
}
