/*
 * Finishes a successful secret-code redemption by putting the QR image back in place of the small
 * spinner and showing a success alert; the response body is not read.
 */
package com.zallenex.seemou.fragment;

import android.view.View;


import com.zallenex.seemou.R;

import org.json.JSONObject;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class WalletRedeemSuccessListener implements Response.Listener {

	private final WalletEvoucherDetailsFragment fragment;

	WalletRedeemSuccessListener(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onResponse(Object response) {
		handleRedeemSuccess((JSONObject) response);
	}

	/* package */ void handleRedeemSuccess(JSONObject response) {
		// Nothing happens when the fragment has lost its activity, because the views and the
		// string lookup need it.
		if (fragment.getActivity() != null) {
			fragment.barcodeView.setVisibility(View.VISIBLE);
			fragment.smallProgressBar.setVisibility(View.INVISIBLE);

			Crouton.makeText(fragment.getActivity(),
					fragment.getActivity().getString(R.string.scan_redeem_success), Style.INFO)
					.show();
		}
	}
}
