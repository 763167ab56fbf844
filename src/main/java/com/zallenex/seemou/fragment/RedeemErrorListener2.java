package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.util.Log;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.ac;
import com.a.a.m;
import com.a.a.w;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles a failed refund. It resets the button and shows the server's error.message, or a fixed
 * text if there is none.
 */
class RedeemErrorListener2 implements w {

	private final WalletEvoucherDetailsFragment fragment;

	RedeemErrorListener2(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void a(ac response) {
		if (fragment.getActivity() != null) {
			fragment.redeemButton.setProgress(0);

			String errorMessage = "";
			m networkResponse = response.a;
			try {
				// Only JSONException is caught, so a null network response here would throw out of
				// the callback.
				String json = new String(networkResponse.b);
				JSONObject obj = new JSONObject(json);
				errorMessage = obj.getJSONObject("error")
						.getString("message");
				Log.d("error", obj.toString());
			} catch (JSONException e1) {
			}

			if (!TextUtils.isEmpty(errorMessage)) {

				d.a(fragment.getActivity(), errorMessage, i.a_3).b();
			} else {
				d.a(fragment.getActivity(),
						"Error in refunding", i.a_3).b();
			}
		}
	}
}
