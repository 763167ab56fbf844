/*
 * Collects sign-up details through a form and posts them as JSON to the version-one register
 * endpoint. A separate click listener validates the form and calls sendRegistration only after its
 * checks pass. On success, the response listener calls saveLoginSession and then openMainActivity.
 * The spinners, button and edit fields are package-visible so that these listeners can read and
 * update them directly.
 */
package com.zallenex.seemou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegisterActivity extends Activity {
	/**
	 * Application object whose addRequest queues this screen's network calls.
	 */
	public SeemouApp app;

	Spinner genderSpinner, stateSpinner;
    ActionProcessButton registerButton;
    
    EditText emailEdit, passwordEdit, confirmPasswordEdit, firstNameEdit, lastNameEdit;
    
    /**
     * The character classes are written in lowercase; matching ignores case, so an address typed
     * with capitals passes the format check.
     */
    final static Pattern EMAIL_PATTERN = Pattern.compile("^[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?$", Pattern.CASE_INSENSITIVE);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		// The cast expects the application class to be SeemouApp; any other class would throw
		// ClassCastException here.
		app = (SeemouApp) this.getApplicationContext(); 
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The up button is enabled and the bar is then hidden, so neither shows on this screen.
		getActionBar().hide();		
		
		genderSpinner = (Spinner) findViewById(R.id.gender_spinner);
		stateSpinner = (Spinner) findViewById(R.id.state_spinner);
		registerButton = (ActionProcessButton) findViewById(R.id.btnRegister);
		
		emailEdit = (EditText)findViewById(R.id.edtEmail);
		passwordEdit = (EditText)findViewById(R.id.edtPassword);
		confirmPasswordEdit = (EditText)findViewById(R.id.edtConfirmPassword);
		firstNameEdit = (EditText)findViewById(R.id.edtNameFirst);
		lastNameEdit = (EditText)findViewById(R.id.edtNameLast);
		
		//---- Gender SPINNER ----
		ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(this,	R.array.gender_array, R.layout.spinner_register);
		genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// In both spinners, position 0 is treated by the click listener as no choice made.
		genderSpinner.setAdapter(genderAdapter);
		
		//---- State Spinner ----
		ArrayAdapter<CharSequence> stateAdapter = ArrayAdapter.createFromResource(this, R.array.state_array, R.layout.spinner_register);
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);
		
		
		// The listener reads the fields assigned above, so it is attached only after they are all
		// set.
		registerButton.setOnClickListener(new RegisterClickListener(this));
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Replaces the default transition with the slide animation after the back press has been
		// handled.
		this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything leaves the options menu empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Builds a JSON body from the seven form values and queues it. Volley's JsonObjectRequest
	 * sends a POST when it is given a non-null body. The success listener receives the typed
	 * email; the error listener receives only this activity.
	 */
	final void sendRegistration(String email, String password,
			String confirmPassword, String firstName, String lastName,
			String gender, String state) {
		String registerUrl = ApiV1Endpoints.registerUrl();
		
		HashMap<String, String> params = new HashMap<String, String>();
	    params.put("email", email);
	    params.put("password", password);
	    params.put("confirm_password", confirmPassword);
	    params.put("first_name", firstName);	    
	    params.put("last_name", lastName);
	    // The click listener already passes male or female, so lower-casing leaves those values
	    // unchanged.
	    params.put("gender", gender.toLowerCase());
	    params.put("state", state);
	    

		// Endless mode shows indeterminate progress while the request runs; both response
		// listeners later set progress back to 0.
		registerButton.setMode(ActionProcessButton.Mode.ENDLESS);
		JSONObject jsonRequest = new JSONObject(params);

		JsonObjectRequest registerRequest = new JsonObjectRequest
				(registerUrl, jsonRequest, new RegisterResponseListener(this, email), new RegisterErrorListener(this));
		app.addRequest(registerRequest);
		
	}
	
	
	/**
	 * Writes each login value under its own preference key. The register success path passes empty
	 * strings for both avatar URLs.
	 */
	final void saveLoginSession(boolean userIsFb, String userId, String secretKey, String userEmail, String userFirstName,
			String userLastName, String userAvatarImgUrl, String userAvatarImgUrlThumb, String loginKeyId) {
		
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_USER_ID", userId);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_SECRET_KEY", secretKey);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_EMAIL", userEmail);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_FIRST_NAME", userFirstName);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_LAST_NAME", userLastName);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_AVATAR_IMGURL", userAvatarImgUrl);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_AVATAR_IMGURL_THUMB", userAvatarImgUrlThumb);
		
		
		// Records whether the session came from Facebook; the register success path passes false.
		SessionPrefs.putBooleanPref(getApplicationContext(), "LOGIN_FB", userIsFb);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_KEY_ID", loginKeyId);	
						
	}
	
	
	final void openMainActivity() {
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		// Finishing removes the form from the back stack, so pressing back on the main screen does
		// not return here.
		finish();
	}
	

}
