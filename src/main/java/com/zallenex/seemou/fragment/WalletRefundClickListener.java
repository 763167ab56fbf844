/*
 * Sends a refund for the shown wallet entry when the refund button is tapped, logging its wallet
 * id first.
 */
package com.zallenex.seemou.fragment;

import android.util.Log;
import android.view.View;

class WalletRefundClickListener implements View.OnClickListener {

	private final WalletEvoucherDetailsFragment fragment;

	WalletRefundClickListener(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		Log.d("wallet id", fragment.walletId);
		fragment.requestRefund();
	}
}
