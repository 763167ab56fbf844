package com.zallenex.seemou.fragment;

import android.util.Log;
import android.view.View;

/**
 * Starts a refund request when the redeem button is pressed.
 */
class RedeemClickListener implements View.OnClickListener {

	private final WalletEvoucherDetailsFragment fragment;

	RedeemClickListener(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		Log.d("wallet id", fragment.walletId);
		fragment.requestRedeem();
	}
}
