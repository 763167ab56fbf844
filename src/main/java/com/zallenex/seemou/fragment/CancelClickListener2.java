package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

/**
 * Cancels the forgot-password dialog.
 */
class CancelClickListener2 implements DialogInterface.OnClickListener {

	final ForgotPasswordDialogFragment fragment;
	
	CancelClickListener2(ForgotPasswordDialogFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
