package com.zallenex.seemou.fragment;

import android.view.View;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.x;
import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * Handles a successful scan redeem. It puts the QR image back in place of the small spinner and
 * shows a success notice.
 */
class RedeemSuccessListener2 implements x {

	private final WalletEvoucherDetailsFragment fragment;

	RedeemSuccessListener2(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void a(Object response) {
		handleRedeemSuccess((JSONObject) response);
	}

	/* package */ void handleRedeemSuccess(JSONObject response) {
		if (fragment.getActivity() != null) {
			fragment.barcodeView.setVisibility(View.VISIBLE);
			fragment.smallProgressBar.setVisibility(View.INVISIBLE);

			d.a(fragment.getActivity(),
					fragment.getActivity().getString(R.string.scan_redeem_success), i.c)
					.b();
		}
	}
}
