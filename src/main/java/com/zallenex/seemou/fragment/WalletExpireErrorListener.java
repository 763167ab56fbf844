package com.zallenex.seemou.fragment;

import android.view.View;

import com.a.a.ac;
import com.a.a.w;

class WalletExpireErrorListener implements w {
    final WalletExpireFragment fragment;

    WalletExpireErrorListener(WalletExpireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ac error) {
        // Skips UI updates once the fragment is no longer attached to an activity.
        if(fragment.l() != null) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
