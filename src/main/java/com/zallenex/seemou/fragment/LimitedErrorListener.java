/*
 * Handles a failed request for PromotionLimitedFragment. It hides that fragment's loading bar,
 * stops its refresh spinner and shows an alert Crouton with a general error text.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

class LimitedErrorListener implements Response.ErrorListener {

    final PromotionLimitedFragment fragment;

    LimitedErrorListener(PromotionLimitedFragment f) {
        fragment = f;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The bar and the swipe container exist only after onCreateView, so each is checked for
        // null first.
        if (fragment.loadingBar != null) {
            fragment.loadingBar.setVisibility(View.GONE);
        }

        if (fragment.swipeContainer != null) {
            fragment.swipeContainer.setRefreshing(false);
        }

        // No message is shown when getActivity() returns null.
        if (fragment.getActivity() != null) {
            // The message does not depend on the VolleyError; every failure shows the same general
            // string.
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_general), Style.ALERT).show();
        }
    }

}
