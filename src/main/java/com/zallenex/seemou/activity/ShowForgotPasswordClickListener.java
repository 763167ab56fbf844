/*
 * Shows the forgot-password dialog over the email login screen.
 */
package com.zallenex.seemou.activity;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.fragment.ForgotPasswordDialogFragment;

class ShowForgotPasswordClickListener implements View.OnClickListener {
	final LoginEmailActivity activity;
	
	ShowForgotPasswordClickListener(LoginEmailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		// Switches the activity to the light theme before the dialog is created, and the switch is
		// not undone afterwards.
		activity.setTheme(R.style.DefaultLightTheme);
		
		ForgotPasswordDialogFragment dialog = ForgotPasswordDialogFragment
				.newInstance();
		dialog.show(activity.getSupportFragmentManager(), "dialog");
	}
}
