/*
 * Ends a failed reward wallet load started by WalletAllFragment.loadAllWallets: it stops both
 * loading indicators and shows a general error alert, but only while the fragment is attached to
 * an activity.
 */
package com.zallenex.seemou.fragment;

import android.app.Activity;
import android.view.View;


import com.zallenex.seemou.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class WalletAllErrorListener implements Response.ErrorListener {
    final WalletAllFragment fragment;

    WalletAllErrorListener(WalletAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The list is left as it was; after a refresh it stays empty, so the next onResume of
        // WalletAllFragment tries the load again.
        if(fragment.getActivity() != null) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);
            Activity activity = fragment.getActivity();
            if (activity == null) return;
            Crouton.makeText(activity, activity.getString(R.string.error_json_general), Style.ALERT).show();

        }
    }
}
