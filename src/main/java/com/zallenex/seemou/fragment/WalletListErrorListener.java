/*
 * Ends a failed wallet list load by hiding the progress bar, stopping the swipe refresh indicator
 * and showing a general error alert, as long as the fragment still has an activity.
 */
package com.zallenex.seemou.fragment;

import android.app.Activity;
import android.view.View;


import com.zallenex.seemou.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class WalletListErrorListener implements Response.ErrorListener {

	private final WalletListFragment fragment;

	WalletListErrorListener(WalletListFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onErrorResponse(VolleyError response) {
		if (fragment.getActivity() != null) {
			fragment.progressBar.setVisibility(View.GONE);
			// Stopping the refresh lets the user swipe again to retry.
			fragment.swipeRefresh.setRefreshing(false);

			Activity activity = fragment.getActivity();
			if (activity != null) {
				Crouton.makeText(activity,
						activity.getString(R.string.error_json_general), Style.ALERT)
						.show();
			}
		}
	}
}
