/*
 * Opens the scanner: adds a new ScanFragment over R.id.container and pushes the transaction on the
 * back stack, so Back returns to the QR screen.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import android.support.v4.app.FragmentTransaction;

class ScanClickListener implements View.OnClickListener {
	final OwnQrFragment ownQrFragment;
	
	ScanClickListener(OwnQrFragment ownQrFragment) {
		this.ownQrFragment = ownQrFragment;
	}
	
	@Override
	public void onClick(View view) {
		FragmentTransaction ft = ownQrFragment.getActivity().getSupportFragmentManager().beginTransaction();
		ft.addToBackStack(null);
		ft.add(R.id.container, ScanFragment.newInstance()).commit();
	}

}
