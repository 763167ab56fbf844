/*
 * Reports a failed refund. It returns the refund button from its busy state and shows the server's
 * error message, or the fixed "Error in refunding" text when none can be read.
 */
package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.util.Log;



import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class WalletRefundErrorListener implements Response.ErrorListener {

	private final WalletEvoucherDetailsFragment fragment;

	WalletRefundErrorListener(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onErrorResponse(VolleyError response) {
		if (fragment.getActivity() != null) {
			// Progress 0 undoes the setProgress(1) from requestRefund, so the user can tap again.
			fragment.refundButton.setProgress(0);

			String errorMessage = "";
			NetworkResponse networkResponse = response.networkResponse;
			try {
				// A missing response or body becomes "", which fails to parse and shows the fixed text.
				String json = (networkResponse != null && networkResponse.data != null) ? new String(networkResponse.data) : "";
				JSONObject obj = new JSONObject(json);
				// Expects a body of the form {"error": {"message": "..."}}; any other shape throws
				// and keeps errorMessage empty.
				errorMessage = obj.getJSONObject("error")
						.getString("message");
				Log.d("error", obj.toString());
			} catch (JSONException e1) {
			}

			if (!TextUtils.isEmpty(errorMessage)) {

				Crouton.makeText(fragment.getActivity(), errorMessage, Style.ALERT).show();
			} else {
				// This fallback is a literal rather than a string resource, unlike the one in the
				// redeem listener.
				Crouton.makeText(fragment.getActivity(),
						"Error in refunding", Style.ALERT).show();
			}
		}
	}
}
