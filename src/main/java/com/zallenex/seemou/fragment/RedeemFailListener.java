package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.ac;
import com.a.a.m;
import com.a.a.w;
import com.zallenex.seemou.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a failed scan redeem. It restores the QR image, then shows the server's error.message if
 * it parses, else the generic scan-fail string.
 */
class RedeemFailListener implements w {

	private final WalletEvoucherDetailsFragment fragment;

	RedeemFailListener(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void a(ac response) {
		if (fragment.getActivity() != null) {
			fragment.barcodeView.setVisibility(View.VISIBLE);
			fragment.smallProgressBar.setVisibility(View.INVISIBLE);

			String errorMessage = "";
			m networkResponse = response.a;
			// A body that is not JSON, or has no error.message, leaves errorMessage empty, so the
			// fallback string is shown.
			try {

				String json = new String(networkResponse.b);
				JSONObject obj = new JSONObject(json);
				errorMessage = obj.getJSONObject("error")
						.getString("message");
				Log.d("error", obj.toString());
			} catch (JSONException e1) {
			}

			if (!TextUtils.isEmpty(errorMessage)) {
				d.a(fragment.getActivity(), errorMessage,
						i.a_3).b();
			} else {
				d.a(fragment.getActivity(),
						fragment.getActivity().getString(R.string.scan_redeem_fail),
						i.a_3).b();
			}
		}
	}
}
