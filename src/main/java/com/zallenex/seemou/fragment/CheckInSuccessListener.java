/*
 * Handles a successful check-in reply by hiding the progress indicator, showing the check-in
 * button again and posting an info crouton with the checked-in text. The reply's content is not
 * read.
 */
package com.zallenex.seemou.fragment;


import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;

class CheckInSuccessListener implements Response.Listener {

	final EventDetailsFragment fragment;

	CheckInSuccessListener(EventDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		showCheckedIn((JSONObject) response);
	}

	public void showCheckedIn(JSONObject response) {
		// Any exception, such as getActivity() being null after the fragment detaches, is caught
		// and dropped, so the crouton is then skipped.
		try {
			fragment.checkInProgress.setVisibility(View.INVISIBLE);
			fragment.checkInButton.setVisibility(View.VISIBLE);
			String text = fragment.getActivity().getString(R.string.button_checkined);
			Crouton.makeText(fragment.getActivity(), text, Style.INFO).show();
		} catch (Exception e) {
		}
	}

}
