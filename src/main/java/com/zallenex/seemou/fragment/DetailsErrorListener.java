package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

/**
 * Handles a failed promotion-details request by stopping both loading indicators and showing a
 * general alert. Once the fragment is detached it does nothing, since getActivity then returns
 * null and the alert needs the activity.
 */
class DetailsErrorListener implements Response.ErrorListener {

	final PromotionDetailsTabFragment fragment;

	DetailsErrorListener(final PromotionDetailsTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		if (fragment.getActivity() == null) {
			return;
		}

		fragment.progressBar.setVisibility(View.GONE);
		fragment.swipeLayout.setRefreshing(false);

		Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_general), Style.ALERT).show();
	}
}
