package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * Clears the loading indicators; the empty view is left unchanged so outlets already shown stay
 * visible.
 */
class OutletErrorListener implements com.a.a.w {
    final OutletListFragment fragment;

    OutletErrorListener(OutletListFragment fragment) {
        this.fragment = fragment;
    }

    // Error callback
    @Override
    public void a(com.a.a.ac error) {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
        if (fragment.swipeRefresh != null) {
            if (fragment.swipeRefresh.a()) {
                fragment.swipeRefresh.setRefreshing(false);
                fragment.listView.setVisibility(View.VISIBLE);
            }
        }
    }
}
