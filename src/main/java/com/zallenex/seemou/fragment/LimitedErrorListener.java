package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

/**
 * Clears the progress indicators and shows a general error when the request fails.
 */
class LimitedErrorListener implements com.a.a.w {

    final PromotionLimitedFragment fragment;

    LimitedErrorListener(PromotionLimitedFragment f) {
        fragment = f;
    }

    @Override
    public void a(com.a.a.ac error) {
        // These views can be null when no view was created, so each one is checked.
        if (fragment.loadingBar != null) {
            fragment.loadingBar.setVisibility(View.GONE);
        }

        if (fragment.swipeContainer != null) {
            fragment.swipeContainer.setRefreshing(false);
        }

        // No message is shown when l() returns null.
        if (fragment.l() != null) {
            a.a.a.a.a.d.a(fragment.l(), fragment.l().getString(R.string.error_json_general), a.a.a.a.a.i.a_3).b();
        }
    }

}
