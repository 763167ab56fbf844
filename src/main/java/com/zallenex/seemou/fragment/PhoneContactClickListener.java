package com.zallenex.seemou.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialler with the outlet's mobile number (kept in the tag field).
 */
class PhoneContactClickListener implements View.OnClickListener {

	final OutletDetailsFragment fragment;

	PhoneContactClickListener(OutletDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// ACTION_DIAL only opens the dialler with the number filled in. The user places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.outlet.getMobilePhone()));
		fragment.startActivity(intent);
	}
}
