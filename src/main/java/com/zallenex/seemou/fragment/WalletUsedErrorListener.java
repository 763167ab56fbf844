package com.zallenex.seemou.fragment;

import android.view.View;

import com.a.a.ac;
import com.a.a.w;

class WalletUsedErrorListener implements w {
    final WalletUsedFragment fragment;

    WalletUsedErrorListener(WalletUsedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ac error) {
        // Updates the UI only while the fragment is attached.
        if(fragment.l() != null) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
