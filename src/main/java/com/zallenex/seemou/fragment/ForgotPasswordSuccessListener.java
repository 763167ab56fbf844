package com.zallenex.seemou.fragment;

import android.widget.Toast;

import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * Shows a success toast and closes the dialog.
 */
class ForgotPasswordSuccessListener implements com.a.a.x {

	final ForgotPasswordDialogFragment fragment;
	
	ForgotPasswordSuccessListener(ForgotPasswordDialogFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public void a(Object response) {
		handleSuccess((JSONObject) response);
	}

	public void handleSuccess(JSONObject response) {
		
		// The toast is skipped when the result of l() is null.
		if (fragment.l() != null) {
			Toast.makeText(fragment.l(), fragment.l().getString(R.string.forgot_password_success), Toast.LENGTH_LONG).show();
		}
		
		fragment.a();
		
	}

}
