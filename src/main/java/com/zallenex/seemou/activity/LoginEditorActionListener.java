/*
 * Lets the keyboard's action key start a login on the email screen.
 */
package com.zallenex.seemou.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zallenex.seemou.R;

class LoginEditorActionListener implements TextView.OnEditorActionListener {
	final LoginEmailActivity activity;
	
	LoginEditorActionListener(LoginEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int id, KeyEvent event) {
		// IME_NULL arrives for a hardware Enter key. Returning true consumes the event, while
		// false leaves any other action to the default handling.
		if (id == R.id.login || id == EditorInfo.IME_NULL) {

			activity.attemptLogin();

			return true;
		}
		return false;
	}
}
