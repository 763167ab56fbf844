package com.zallenex.seemou.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialler with the outlet's office number (kept in the badge field).
 */
class OfficeContactClickListener implements View.OnClickListener {

	final OutletDetailsFragment fragment;

	OfficeContactClickListener(OutletDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// ACTION_DIAL only fills in the number and the user still has to place the call, so no
		// call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.outlet.getOfficePhone()));
		fragment.startActivity(intent);
	}
}
