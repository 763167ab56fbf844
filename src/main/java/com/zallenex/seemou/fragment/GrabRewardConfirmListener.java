package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

/**
 * Confirms the grab through the target fragment, which must be a RewardDetailFragment.
 */
class GrabRewardConfirmListener implements DialogInterface.OnClickListener {

	// Used to access the external class member fragment
	final GrabRewardDialogFragment fragment;

	GrabRewardConfirmListener(GrabRewardDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Let the reward detail fragment grab the voucher
		RewardDetailFragment f = (RewardDetailFragment) fragment.getTargetFragment();
		// A target of another type throws ClassCastException here, and with no target set this
		// call throws NullPointerException.
		f.grabVoucher();

		dialog.dismiss();
	}

}
