/*
 * Volley success callback for the password-reset request. The response body is never read, so any
 * successful reply counts as a reset sent. It shows a confirmation toast and then dismisses the
 * dialog.
 */
package com.zallenex.seemou.fragment;

import android.widget.Toast;

import com.zallenex.seemou.R;

import org.json.JSONObject;
import com.android.volley.Response;

class ForgotPasswordSuccessListener implements Response.Listener {

	final ForgotPasswordDialogFragment fragment;
	
	ForgotPasswordSuccessListener(ForgotPasswordDialogFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public void onResponse(Object response) {
		handleSuccess((JSONObject) response);
	}

	public void handleSuccess(JSONObject response) {
		
		// The toast is skipped when the result of getActivity() is null.
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.forgot_password_success), Toast.LENGTH_LONG).show();
		}
		
		// Dismissal runs whether or not the toast was shown.
		fragment.dismiss();
		
	}

}
