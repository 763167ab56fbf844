/*
 * Empty DialogInterface click handler. It holds the dialog fragment but never touches it or the
 * dialog.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

class NoOpPositiveClickListener implements DialogInterface.OnClickListener {

	final ForgotPasswordDialogFragment fragment;
	
	NoOpPositiveClickListener(ForgotPasswordDialogFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Do nothing
	}

}
