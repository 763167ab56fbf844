/*
 * Completes a successful refund by stopping and hiding the refund button, showing the server's
 * message and popping the details screen off the back stack.
 */
package com.zallenex.seemou.fragment;

import android.view.View;



import org.json.JSONObject;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class WalletRefundResponseListener implements Response.Listener {

	private final WalletEvoucherDetailsFragment fragment;

	WalletRefundResponseListener(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onResponse(Object response) {
		handleRefundResponse((JSONObject) response);
	}

	/* package */ void handleRefundResponse(JSONObject response) {
		if (fragment.getActivity() != null) {
			String message = "";

			try {

				// A missing message is caught and leaves an empty string, which is still shown as
				// an alert.
				message = response.getString("message");
			} catch (Exception e) {
			}

			fragment.refundButton.setProgress(0);
			fragment.refundButton.setVisibility(View.GONE);

			Crouton.makeText(fragment.getActivity(), message, Style.INFO).show();

			// The pop happens at once rather than being scheduled.
			fragment.getActivity()
					.getSupportFragmentManager()
					.popBackStackImmediate();
		}
	}
}
