package com.zallenex.seemou.fragment;

import android.content.DialogInterface;

/**
 * Empty click handler; pressing the button does nothing beyond the dialog's default behaviour.
 */
class NoOpDialogClickListener implements DialogInterface.OnClickListener {

	final AskToRateCommentDialogFragment fragment;
	
	NoOpDialogClickListener(AskToRateCommentDialogFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Don't need to do anything
	}

}
