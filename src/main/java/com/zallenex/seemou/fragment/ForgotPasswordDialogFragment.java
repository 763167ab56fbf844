/*
 * Dialog that asks for an email address and requests a password reset. onCreateDialog builds the
 * view and the buttons, and onStart puts on the real submit handler. That handler checks the field
 * and calls requestPasswordReset, which posts the email as JSON through the app's Volley queue.
 * The success or error listener then shows a toast and dismisses the dialog.
 */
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
import com.android.volley.toolbox.JsonObjectRequest;

public class ForgotPasswordDialogFragment extends DialogFragment {
	
	EditText emailField;
	
	private SeemouApp app;
	
	public static ForgotPasswordDialogFragment newInstance() {
		
		return new ForgotPasswordDialogFragment();
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// app has to be set here, before requestPasswordReset runs, because that method submits
		// the request through it.
		app = (SeemouApp) getActivity().getApplicationContext();
	}
	
	final void requestPasswordReset() {
		
		Map<String, String> params = new HashMap<String, String>();
		String resetUrl = ApiV1Endpoints.forgetPasswordUrl();
		params.put("email", emailField.getText().toString());

		Log.d("Forget Password", resetUrl);
		
		// A non-null JSON body makes Volley send a POST whose body is {"email": text}. The text
		// goes as typed; only the submit click listener checks that it is not empty.
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(resetUrl, new JSONObject(params),
				new ForgotPasswordSuccessListener(this), new ForgotPasswordErrorListener(this));

		app.addRequest(jsonObjReq);
		
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		
		View v = inflater.inflate(R.layout.fragment_forgot_password_dialog, null);
		
		emailField = (EditText)v.findViewById(R.id.etEmail);
		
		builder.setView(v);
		
		builder.setTitle(getString(R.string.forgot_password));
		// The listener set here does nothing, so the button exists without closing the dialog. The
		// real handler is attached in onStart().
		builder.setPositiveButton(getActivity().getString(R.string.submit), new NoOpPositiveClickListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new ForgotPasswordCancelClickListener(this));
        
		// Create the AlertDialog object and return it
		return builder.create();
	}

	@Override
	public void onStart()
	{
	    super.onStart();

	    final AlertDialog dialog = (AlertDialog)getDialog();
	    if (dialog != null)
	    {
	        Button btn = dialog.getButton(Dialog.BUTTON_POSITIVE);
	        // Putting a new listener straight on the button, after super.onStart has shown the
	        // dialog, stops AlertDialog from closing by itself. So an empty email keeps the dialog
	        // open and shows its error.
	        btn.setOnClickListener(new ForgotPasswordSubmitClickListener(this));
	    }
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}


}
