package com.zallenex.seemou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Dialog that posts an email address to request a password reset.
 */
public class ForgotPasswordDialogFragment extends DialogFragment {
	
	EditText emailField;
	
	private SeemouApp app;
	
	public static ForgotPasswordDialogFragment newInstance() {
		
		ForgotPasswordDialogFragment f = new ForgotPasswordDialogFragment();

		return f;
		
	}
	
	@Override
	public void a(Bundle savedInstanceState)
	{
		super.a(savedInstanceState);
		app = (SeemouApp) l().getApplicationContext();
	}
	
	/**
	 * Sends {"email": ...} as the JSON body. Both response listeners close the dialog.
	 */
	final void requestPasswordReset() {
		
		Map<String, String> params = new HashMap<String, String>();
		String resetUrl = ApiV1Endpoints.getForgotPasswordUrl();
		params.put("email", emailField.getText().toString());

		Log.d("Forget Password", resetUrl);
		
		com.a.a.a.o jsonObjReq = new com.a.a.a.o(resetUrl, new JSONObject(params),
				new ForgotPasswordSuccessListener(this), new ForgotPasswordErrorListener(this));

		app.addRequest(jsonObjReq);
		
	}

	@Override
	public Dialog c(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(l());
		LayoutInflater inflater = l().getLayoutInflater();
		
		View v = inflater.inflate(R.layout.fragment_forgot_password_dialog, null);
		
		emailField = (EditText)v.findViewById(R.id.etEmail);
		
		builder.setView(v);
		
		builder.setTitle(a(R.string.forgot_password));
		// The listener set here does nothing, so the button exists without closing the dialog. The
		// real handler is attached in e().
		builder.setPositiveButton(l().getString(R.string.submit), new NoOpPositiveClickListener(this));
        builder.setNegativeButton(a(R.string.cancel), new CancelClickListener2(this));
        
		// Create the AlertDialog object and return it
		return builder.create();
	}

	@Override
	public void e()
	{
	    super.e();

	    // Replacing the button's click listener keeps the dialog open when the email is empty.
	    final AlertDialog dialog = (AlertDialog)b();
	    if (dialog != null)
	    {
	        Button btn = dialog.getButton(Dialog.BUTTON_POSITIVE);
	        btn.setOnClickListener(new SubmitClickListener(this));
	    }
	}
	
	@Override
	public void e(Bundle outState) {
		super.e(outState);
	}


}
