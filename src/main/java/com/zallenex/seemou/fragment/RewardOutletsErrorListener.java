/*
 * Error handler for the outlet load. It hides the progress bar, stops the refresh spinner and
 * shows a generic alert, and leaves the outlets list as it was. Each view and the activity is
 * checked for null separately, so a reply after the view is gone skips only what is missing.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class RewardOutletsErrorListener implements Response.ErrorListener {
    final RewardOutletListFragment fragment;

    RewardOutletsErrorListener(RewardOutletListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (this.fragment.progressBar != null) {
            this.fragment.progressBar.setVisibility(View.GONE);
        }
        if (this.fragment.swipeContainer != null) {
            this.fragment.swipeContainer.setRefreshing(false);
        }
        if (this.fragment.getActivity() != null) {
            String errMessage = this.fragment.getActivity().getString(R.string.error_json_general);
            Crouton.makeText(this.fragment.getActivity(), errMessage, Style.ALERT).show();
        }
    }
}
