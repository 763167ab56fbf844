package com.zallenex.seemou.fragment;


import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Runs when a check-in request fails. It shows an error, logs it, and restores the check-in button.
 */
class CheckInErrorListener implements Response.ErrorListener {

	final EventDetailsFragment fragment;
	
	CheckInErrorListener(EventDetailsFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Volley calls this for network failures, timeouts and HTTP error statuses alike.
	 */
	@Override
	public void onErrorResponse(VolleyError errorResponse) {
		// This dereferences getActivity() without a null check, so it assumes the fragment is still
		// attached.
		Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_post_comment), Style.ALERT).show();
		SessionPrefs.logVolleyError(errorResponse);
		// Hides the spinner and shows the button again so the check-in can be retried.
		fragment.checkInProgress.setVisibility(View.INVISIBLE);
		fragment.checkInButton.setVisibility(View.VISIBLE);
	}

}
