package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * On a failed request, clears the loading and refresh indicators and shows the empty-state view.
 */
class GrabItemsErrorListener implements com.a.a.w {
    final PromotionEvoucherFragment fragment;

    GrabItemsErrorListener(PromotionEvoucherFragment fragment) {
        this.fragment = fragment;
    }

    // Error callback
    @Override
    public void a(com.a.a.ac error) {
        // Each view is null-checked because the callback can arrive after the fragment's views are
        // gone.
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        if (fragment.noResultLayout != null) {
            fragment.noResultLayout.setVisibility(View.VISIBLE);
        }
        if (fragment.swipeRefresh != null) {
            if (fragment.swipeRefresh.a()) {
                fragment.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
