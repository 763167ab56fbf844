package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * A long press on the QR image opens SecretCodeDialog, with this fragment as its target, so the
 * result comes back here.
 */
class QrLongClickListener implements View.OnLongClickListener {

	private final WalletEvoucherDetailsFragment fragment;

	QrLongClickListener(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public boolean onLongClick(View v) {
		// The request code handed to the target fragment.
		int requestCode = 1558;

		SecretCodeDialog barcodeDialog = SecretCodeDialog.newInstance();
		barcodeDialog.setTargetFragment(fragment, requestCode);
		barcodeDialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog");
		return true;
	}
}
