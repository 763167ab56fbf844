/*
 * Ends a failed expired-wallet load by stopping WalletExpireFragment's progress bar and refresh
 * spinner; no message is shown.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;


class WalletExpireErrorListener implements Response.ErrorListener {
    final WalletExpireFragment fragment;

    WalletExpireErrorListener(WalletExpireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The views are touched only while the fragment is attached to an activity.
        if(fragment.getActivity() != null) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
