package com.zallenex.seemou.fragment;

import android.app.Activity;
import android.view.View;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.ac;
import com.a.a.w;
import com.zallenex.seemou.R;

class WalletAllErrorListener implements w {
    final WalletAllFragment fragment;

    WalletAllErrorListener(WalletAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ac error) {
        // Stops the indicators and shows an error only while attached; the inner null check
        // repeats the outer one.
        if(fragment.l() != null) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);
            Activity activity = fragment.l();
            if (activity == null) return;
            d.a(activity, activity.getString(R.string.error_json_general), i.a_3).b();

        }
    }
}
