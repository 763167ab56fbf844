package com.zallenex.seemou.fragment;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * Runs when a check-in request succeeds. It swaps the progress spinner back for the button and
 * shows a confirmation.
 */
class CheckInSuccessListener implements com.a.a.x {

	final EventDetailsFragment fragment;

	CheckInSuccessListener(EventDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(Object response) {
		showCheckedIn((JSONObject) response);
	}

	public void showCheckedIn(JSONObject response) {
		// Any exception is swallowed, so a response that arrives after the fragment has detached
		// does not crash.
		try {
			fragment.checkInProgress.setVisibility(View.INVISIBLE);
			fragment.checkInButton.setVisibility(View.VISIBLE);
			String text = fragment.l().getString(R.string.button_checkined);
			d.a(fragment.l(), text, i.c).b();
		} catch (Exception e) {
		}
	}

}
