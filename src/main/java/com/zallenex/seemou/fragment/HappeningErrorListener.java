package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

/**
 * Clears the progress indicators and shows a general error message when the request fails.
 */
class HappeningErrorListener implements com.a.a.w {

    final PromotionHappeningFragment fragment;

    HappeningErrorListener(PromotionHappeningFragment f) {
        fragment = f;
    }

    @Override
    public void a(com.a.a.ac error) {
        // The views may not exist if the failure arrives without a created view, hence the null
        // checks.
        if (fragment.loadingBar != null) {
            fragment.loadingBar.setVisibility(View.GONE);
        }

        if (fragment.swipeContainer != null) {
            fragment.swipeContainer.setRefreshing(false);
        }

        // Skips the message when l() returns null.
        if (fragment.l() != null) {
            a.a.a.a.a.d.a(fragment.l(), fragment.l().getString(R.string.error_json_general), a.a.a.a.a.i.a_3).b();
        }
    }

}
