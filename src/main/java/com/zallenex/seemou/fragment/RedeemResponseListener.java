package com.zallenex.seemou.fragment;

import android.view.View;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.x;

import org.json.JSONObject;

/**
 * Handles a successful refund. It shows the server's message, hides the button and pops the back
 * stack.
 */
class RedeemResponseListener implements x {

	private final WalletEvoucherDetailsFragment fragment;

	RedeemResponseListener(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void a(Object response) {
		handleRedeemResponse((JSONObject) response);
	}

	/* package */ void handleRedeemResponse(JSONObject response) {
		// The activity may be gone by the time the response arrives. In that case nothing is
		// touched.
		if (fragment.getActivity() != null) {
			String message = "";

			try {

				// If the response has no "message", an empty toast text is shown.
				message = response.getString("message");
			} catch (Exception e) {
			}

			fragment.redeemButton.setProgress(0);
			fragment.redeemButton.setVisibility(View.GONE);

			d.a(fragment.getActivity(), message, i.c).b();

			fragment.getActivity()
					.getSupportFragmentManager()
					.d();
		}
	}
}
