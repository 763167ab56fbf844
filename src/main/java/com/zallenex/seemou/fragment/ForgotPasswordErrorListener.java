/*
 * Volley error callback for the password-reset request. It shows a failure toast if the fragment
 * still has an activity, logs the error message, and then dismisses the dialog.
 */
package com.zallenex.seemou.fragment;

import android.widget.Toast;

import com.zallenex.seemou.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class ForgotPasswordErrorListener implements Response.ErrorListener {

	final ForgotPasswordDialogFragment fragment;
	
	ForgotPasswordErrorListener(ForgotPasswordDialogFragment frag) {
		this.fragment = frag;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
		// Inform the error
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.forgot_password_error), Toast.LENGTH_LONG).show();
		}
		
		VolleyLog.e("Error: ", error.getMessage());
		
		fragment.dismiss();
		
	}

}
