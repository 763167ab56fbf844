package com.zallenex.seemou.fragment;

import android.widget.Toast;

import com.zallenex.seemou.R;

class ForgotPasswordErrorListener implements com.a.a.w {

	final ForgotPasswordDialogFragment fragment;
	
	ForgotPasswordErrorListener(ForgotPasswordDialogFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public void a(com.a.a.ac error) {
		
		// Inform the error
		if (fragment.l() != null) {
			Toast.makeText(fragment.l(), fragment.l().getString(R.string.forgot_password_error), Toast.LENGTH_LONG).show();
		}
		
		// The dialog is closed after a failure too, so the user must reopen it to retry.
		com.a.a.ad.c("Error: ", error.getMessage());
		
		fragment.a();
		
	}

}
