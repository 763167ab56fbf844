/*
 * Handles the submit button. An empty email puts an error on the field and keeps the dialog open.
 * Otherwise it starts the reset request and leaves dismissing to the response listeners.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

class ForgotPasswordSubmitClickListener implements View.OnClickListener {

	final ForgotPasswordDialogFragment fragment;
	
	ForgotPasswordSubmitClickListener(ForgotPasswordDialogFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public void onClick(View v) {
		
		Boolean dismissDialog = false;
		
		if (fragment.emailField.getText().toString().equals("")) {
			fragment.emailField.setError(fragment.getString(R.string.key_in_email));
		}
		else {
			fragment.requestPasswordReset();
		}
		if (dismissDialog) {
			// Dismiss dialogue
			fragment.dismiss();
		}
	}

}
