package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

class RewardDetailErrorListener implements com.a.a.w {
    final RewardDetailFragment fragment;

    RewardDetailErrorListener(RewardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.ac volleyError) {
        // Checks the views as well as l(), so an error that arrives after the views have gone does
        // nothing.
        if (fragment.l() == null || fragment.refreshLayout == null || fragment.loadingBar == null) return;
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadingBar.setVisibility(View.GONE);
        String errMessage = fragment.l().getString(R.string.error_json_general);
        a.a.a.a.a.d.a(fragment.l(), errMessage, a.a.a.a.a.i.a_3).b();
    }
}
