/*
 * Handles a failed rewards request by showing the no-result view, hiding the progress bar so
 * scrolling can start a page request again, and ending any pull-to-refresh spinner. Each view is
 * null-checked because the fragment sets those fields only in onCreateView.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RewardsErrorListener implements Response.ErrorListener {
    final RewardListFragment fragment;
    RewardsErrorListener(RewardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (fragment.noResultLayout != null) {
            fragment.noResultLayout.setVisibility(View.VISIBLE);
        }
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        if(fragment.swipeRefresh != null) {
            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
