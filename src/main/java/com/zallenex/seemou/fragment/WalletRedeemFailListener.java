/*
 * Reports a failed secret-code redemption. It puts the QR image back in place of the small spinner
 * and shows the server's error message, or a fixed failure text when none can be read.
 */
package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;


import com.zallenex.seemou.R;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class WalletRedeemFailListener implements Response.ErrorListener {

	private final WalletEvoucherDetailsFragment fragment;

	WalletRedeemFailListener(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onErrorResponse(VolleyError response) {
		if (fragment.getActivity() != null) {
			// Undoes what redeemWithCode did before sending, so the QR can be used again.
			fragment.barcodeView.setVisibility(View.VISIBLE);
			fragment.smallProgressBar.setVisibility(View.INVISIBLE);

			String errorMessage = "";
			NetworkResponse networkResponse = response.networkResponse;
			// No response, a body that is not JSON, or one without error.message leaves errorMessage
			// empty, so the fallback string is shown.
			try {

				// The body bytes are decoded with the platform default charset.
				String json = (networkResponse != null && networkResponse.data != null) ? new String(networkResponse.data) : "";
				JSONObject obj = new JSONObject(json);
				// The expected body shape is {"error": {"message": "..."}}, and the whole parsed
				// object is logged when it matches.
				errorMessage = obj.getJSONObject("error")
						.getString("message");
				Log.d("error", obj.toString());
			} catch (JSONException e1) {
			}

			// An empty message from the server is treated like a missing one.
			if (!TextUtils.isEmpty(errorMessage)) {
				Crouton.makeText(fragment.getActivity(), errorMessage,
						Style.ALERT).show();
			} else {
				Crouton.makeText(fragment.getActivity(),
						fragment.getActivity().getString(R.string.scan_redeem_fail),
						Style.ALERT).show();
			}
		}
	}
}
