package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

class OutletsErrorListener implements com.a.a.w {
    final OutletListFragment2 fragment;

    OutletsErrorListener(OutletListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.ac volleyError) {
        // Views are null-checked because the error can arrive after the views have been torn down.
        if (this.fragment.progressBar != null) {
            this.fragment.progressBar.setVisibility(View.GONE);
        }
        if (this.fragment.swipeContainer != null) {
            this.fragment.swipeContainer.setRefreshing(false);
        }
        // The toast is shown only while the fragment has an activity to show it in.
        if (this.fragment.l() != null) {
            String errMessage = this.fragment.l().getString(R.string.error_json_general);
            a.a.a.a.a.d.a(this.fragment.l(), errMessage, a.a.a.a.a.i.a_3).b();
        }
    }
}
