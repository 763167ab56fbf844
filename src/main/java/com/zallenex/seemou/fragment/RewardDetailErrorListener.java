/*
 * Volley error handler for loading reward details into RewardDetailFragment. It stops the
 * pull-to-refresh spinner, hides the loading bar and shows a generic alert. The error body is not
 * inspected, so every failure gives the same message.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class RewardDetailErrorListener implements Response.ErrorListener {
    final RewardDetailFragment fragment;

    RewardDetailErrorListener(RewardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Checks the views as well as getActivity(), so an error that arrives after the views have gone does
        // nothing.
        if (fragment.getActivity() == null || fragment.refreshLayout == null || fragment.loadingBar == null) return;
        // Resets the same two indicators that RewardDetailSuccessListener clears when it finishes.
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadingBar.setVisibility(View.GONE);
        String errMessage = fragment.getActivity().getString(R.string.error_json_general);
        Crouton.makeText(fragment.getActivity(), errMessage, Style.ALERT).show();
    }
}
