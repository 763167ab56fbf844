/*
 * Resets PromotionEvoucherFragment's loading UI when its e-voucher request fails. It hides the
 * progress bar, shows the no-result layout and stops any running pull-to-refresh, checking each
 * view for null first so that unassigned views are skipped.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class OutletEvoucherErrorListener implements Response.ErrorListener {
    final PromotionEvoucherFragment fragment;

    OutletEvoucherErrorListener(PromotionEvoucherFragment fragment) {
        this.fragment = fragment;
    }

    // Error callback
    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        if (fragment.noResultLayout != null) {
            fragment.noResultLayout.setVisibility(View.VISIBLE);
        }
        if (fragment.swipeRefresh != null) {
            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
