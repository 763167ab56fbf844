package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

/**
 * Opens the scanner screen on the back stack.
 */
class ScanClickListener implements View.OnClickListener {
	final OwnQrFragment ownQrFragment;
	
	ScanClickListener(OwnQrFragment ownQrFragment) {
		this.ownQrFragment = ownQrFragment;
	}
	
	@Override
	public void onClick(View view) {
		android.support.v4.app.as ft = ownQrFragment.l().f().a();
		ft.a((String)null);
		ft.a(R.id.container, ScanFragment.newInstance()).a();
	}

}
