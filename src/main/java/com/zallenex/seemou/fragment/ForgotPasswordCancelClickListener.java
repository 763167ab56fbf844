/*
 * Negative-button handler of the forgot-password dialog. It cancels the dialog without sending
 * anything; the fragment it holds is never used.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class ForgotPasswordCancelClickListener implements DialogInterface.OnClickListener {

	final ForgotPasswordDialogFragment fragment;
	
	ForgotPasswordCancelClickListener(ForgotPasswordDialogFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
