/*
 * Handles a failed promotion request for PromotionHappeningFragment. It hides the fragment's
 * loading bar, stops the swipe-refresh spinner and shows an alert Crouton with a general error
 * text.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

class HappeningErrorListener implements Response.ErrorListener {

    final PromotionHappeningFragment fragment;

    HappeningErrorListener(PromotionHappeningFragment f) {
        fragment = f;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both views are only assigned once onCreateView has run, so each is checked for null
        // before it is used.
        if (fragment.loadingBar != null) {
            fragment.loadingBar.setVisibility(View.GONE);
        }

        if (fragment.swipeContainer != null) {
            fragment.swipeContainer.setRefreshing(false);
        }

        // Skips the message when getActivity() returns null.
        if (fragment.getActivity() != null) {
            // The same general error string is shown for every kind of VolleyError; the error
            // object is not inspected.
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_general), Style.ALERT).show();
        }
    }

}
