/*
 * Volley error handler for the voucher details load: it undoes the loading state that loadVoucher
 * set up and shows an alert with the general error string.
 */
package com.zallenex.seemou.fragment;

import android.view.View;


import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

class EvoucherDetailsErrorListener implements Response.ErrorListener {

    final EvoucherDetailsFragment fragment;

    EvoucherDetailsErrorListener(EvoucherDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Each view field is null-checked so the handler can still run when a field was never set.
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }

        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
        }

        // Content is made visible again so the screen is not left blank after loadVoucher hid it.
        if (fragment.contentLayout != null) {
            fragment.contentLayout.setVisibility(View.VISIBLE);
        }

        // getActivity() is null once the fragment is detached, and Crouton needs an activity both
        // to attach its alert and to read the string.
        if (fragment.getActivity() != null) {
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_general), Style.ALERT).show();
        }
    }
}
