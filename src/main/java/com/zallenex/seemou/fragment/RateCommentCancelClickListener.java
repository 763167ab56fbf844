package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

/**
 * Cancels the rate-comment dialog without doing anything else.
 */
class RateCommentCancelClickListener implements DialogInterface.OnClickListener {

	// Used to access the external class member variables
	final AskToRateCommentDialogFragment fragment;

	RateCommentCancelClickListener(AskToRateCommentDialogFragment f) {
		fragment = f;
	}

	/**
	 * cancel() also fires the dialog's cancel listener, which dismiss() would not.
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// User cancelled the dialog
		dialog.cancel();
	}

}
