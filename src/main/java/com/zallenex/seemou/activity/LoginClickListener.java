/*
 * Forwards a tap on its view to the login activity's attemptLogin.
 */
package com.zallenex.seemou.activity;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginEmailActivity activity;
	
	LoginClickListener(LoginEmailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.attemptLogin();
	}
}
