package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

/**
 * Closes the reward dialog without grabbing.
 */
class GrabRewardCancelListener implements DialogInterface.OnClickListener {

	// Used to access the external class member fragment
  final GrabRewardDialogFragment fragment;

  GrabRewardCancelListener(GrabRewardDialogFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Calling cancel() rather than dismiss() also fires the dialog's cancel listener, if one is
	 * set.
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// User cancelled the dialog
		dialog.cancel();
	}

}
