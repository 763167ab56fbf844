/*
 * Handles a failed e-voucher details request by hiding the main progress bar, bringing back the
 * content that loadEvoucherDetails hid, and showing a general error alert.
 */
package com.zallenex.seemou.fragment;

import android.app.Activity;
import android.view.View;


import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

class WalletEvoucherDetailsErrorListener implements Response.ErrorListener {

	private final WalletEvoucherDetailsFragment fragment;

	WalletEvoucherDetailsErrorListener(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onErrorResponse(VolleyError response) {
		// A fragment with no activity has been detached, so its views and resources are left alone
		// and nothing is shown.
		if (fragment.getActivity() != null) {
			fragment.progressBar.setVisibility(View.GONE);
			fragment.mainContent.setVisibility(View.VISIBLE);

			Activity activity = fragment.getActivity();
			if (activity != null) {
				Crouton.makeText(activity,
						activity.getString(R.string.error_json_general), Style.ALERT).show();
			}
		}
	}
}
