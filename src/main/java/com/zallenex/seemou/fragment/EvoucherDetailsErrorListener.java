package com.zallenex.seemou.fragment;

import android.view.View;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.ac;
import com.a.a.w;
import com.zallenex.seemou.R;

/**
 * Details request failed: clears loading state and shows a general error.
 */
class EvoucherDetailsErrorListener implements w {

    final EvoucherDetailsFragment fragment;

    EvoucherDetailsErrorListener(EvoucherDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ac error) {
        // Null checks guard against a reply arriving before the view was created.
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }

        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }

        if (fragment.contentLayout != null) {
            fragment.contentLayout.setVisibility(View.VISIBLE);
        }

        // The toast needs an attached activity.
        if (fragment.l() != null) {
            d.a(fragment.l(), fragment.l().getString(R.string.error_json_general), i.a_3).b();
        }
    }
}
