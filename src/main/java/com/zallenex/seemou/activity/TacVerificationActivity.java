/*
 * Verifies the user's phone with a code sent by SMS. On creation it reads the saved user id and
 * phone, sends a code at once when the REGISTER_ONCE flag is set, and attaches resend and submit
 * listeners. Those listeners reach the sendTac and submitTac methods of this class. Each request
 * carries a token from SessionPrefs.hmacSha256, keyed by the stored secret key over that request's
 * inputs, and is queued through the application.
 */
package com.zallenex.seemou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.HashMap;

import org.json.JSONObject;

public class TacVerificationActivity extends Activity {

	public SeemouApp app;
	
	ActionProcessButton submitButton;
	EditText tacEdit;
	private TextView resendText;
	TextView resendConfirmationText;
	
	boolean canRequestTac = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_tac);
		

		// The cast expects the application class to be SeemouApp; any other class would throw
		// ClassCastException.
		app = (SeemouApp) this.getApplicationContext();
		
		getActionBar().setDisplayHomeAsUpEnabled(false);
		getActionBar().hide();		
		
		
		tacEdit =(EditText) findViewById(R.id.edtTacNumber);
		submitButton = (ActionProcessButton) findViewById(R.id.btnSubmit);
		resendText = (TextView)findViewById(R.id.tvResend);
		resendConfirmationText = (TextView)findViewById(R.id.tvResendConfirmation);
		
		//---- Get User details via SharedPref
		String userId = SessionPrefs.getStringPref(this, "LOGIN_USER_ID");
		String userEmail = SessionPrefs.getStringPref(this, "LOGIN_EMAIL");
		String userPhone = SessionPrefs.getStringPref(this, "LOGIN_PHONE");		
		

		// The code is sent automatically only when REGISTER_ONCE is true; otherwise a send starts
		// only from the resend listener.
		if(SessionPrefs.getBooleanPref(this, "REGISTER_ONCE")) {
			sendTac(userId, userPhone);
		}
		
		// Both listeners capture the id and phone read above, so later changes to those
		// preferences do not reach them.
		resendText.setOnClickListener(new ResendTacClickListener(this, userId, userPhone));
		submitButton.setOnClickListener(new TacSubmitClickListener(this, userId));
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	//---- TAC Methods
	final void sendTac(String userid, String userPhone) {		
		
		String sendSmsUrl = ApiV1Endpoints.sendSmsUrl();
		
		// The phone and id are joined with no separator; for example, phone 0123 and id 45 give
		// 012345.
		String signatureInput = userPhone + userid;
		String signature = "";
		// If the key lookup or signing throws, the trace is printed and the token is sent as an
		// empty string.
		try {
			String secretKey = SessionPrefs.getSecretKey(TacVerificationActivity.this);
			signature = SessionPrefs.hmacSha256(secretKey, signatureInput);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    
	    HashMap<String, String> params = new HashMap<String, String>();
	    params.put("phone", userPhone);
	    params.put("user_id", userid);
	    params.put("token", signature);
	    
	    
	    // Endless mode shows progress while the send request runs.
	    submitButton.setMode(ActionProcessButton.Mode.ENDLESS);
		Log.d("Send TAC", sendSmsUrl);
			// A non-null body makes Volley send a POST; the result goes to the TacRequest
			// callbacks.
			JsonObjectRequest sendRequest = new JsonObjectRequest(
		    		sendSmsUrl, 
		    		new JSONObject(params), 
		    		new TacRequestSuccessCallback(this), 
		    		new TacRequestErrorCallback(this));
			app.addRequest(sendRequest);
		
	}
	
	
	final void submitTac(String userid, String tacString) {
		
		
		String verifyTacUrl = ApiV1Endpoints.submitTacUrl();
		
		// Here the typed code comes before the id; for example, code 9876 and id 45 give 987645.
		String signatureInput = tacString + userid;
		String signature = "";
		try {
			String secretKey = SessionPrefs.getSecretKey(TacVerificationActivity.this);
			signature = SessionPrefs.hmacSha256(secretKey, signatureInput);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		 	HashMap<String, String> params = new HashMap<String, String>();
		    params.put("tac", tacString);
		    params.put("user_id", userid);
		    params.put("token", signature);
		    
		    submitButton.setMode(ActionProcessButton.Mode.ENDLESS);
			Log.d("Submit TAC", verifyTacUrl);

		
			// The result goes to the TacVerify callbacks, which are separate from the send
			// callbacks.
			JsonObjectRequest verifyRequest = new JsonObjectRequest(
		    		verifyTacUrl, 
		    		new JSONObject(params), 
		    		new TacVerifySuccessCallback(TacVerificationActivity.this), 
		    		new TacVerifyErrorCallback(TacVerificationActivity.this));
		    app.addRequest(verifyRequest);
		
	}


	final void openMergeFacebook() {
		Intent i = new Intent(this, MergeFacebookActivity.class);
		startActivity(i);
		// Finishing removes verification from the back stack before the merge screen opens.
		finish();
	}

}
