/*
 * Second-version sign-up screen. It follows the same form flow as the first version, adds phone,
 * referral phone and a terms checkbox, and posts to the version-two register endpoint.
 * RegisterSubmitListener handles the button and calls sendRegistration. sendRegistration hands the
 * email and both phone numbers to RegisterSuccessCallback. saveLoginSession and
 * openTacVerification are package-visible, so those listeners can reach them.
 */
package com.zallenex.seemou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV2Endpoints;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegisterV2Activity extends Activity {

	public SeemouApp app;

    /**
     * Form views are package-visible so the listeners in this package can read and update them.
     */
    Spinner genderSpinner, stateSpinner;
	ActionProcessButton registerButton;
	
	EditText emailEdit, passwordEdit, confirmPasswordEdit, firstNameEdit, lastNameEdit, phoneEdit, refPhoneEdit;
	CheckBox termsCheckBox;
    private TextView termsText;
	
	/**
	 * Same pattern and case-insensitive flag as the first-version register screen, so an address
	 * accepted there is accepted here.
	 */
	final static Pattern EMAIL_PATTERN = Pattern.compile("^[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?$", Pattern.CASE_INSENSITIVE);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_v2);

		// The cast expects the application class to be SeemouApp; any other class would throw
		// ClassCastException.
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
		phoneEdit = (EditText)findViewById(R.id.edtPhone);
		refPhoneEdit = (EditText)findViewById(R.id.edtRefPhone);
		termsCheckBox = (CheckBox) findViewById(R.id.chkTerms);
        termsText = (TextView)findViewById(R.id.tvTerms);
        // Html.fromHtml renders the u tag, so the terms wording appears underlined, marking it as
        // the tappable part.
        termsText.setText(Html.fromHtml("Agree to <u>Terms & Condition</u> "));
		
		
		//---- Gender SPINNER ----
		ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(this,	R.array.gender_array, R.layout.spinner_register);
		genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		genderSpinner.setAdapter(genderAdapter);
		
		//---- State Spinner ----
		ArrayAdapter<CharSequence> stateAdapter = ArrayAdapter.createFromResource(this, R.array.state_array, R.layout.spinner_register);
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);

        // Both listeners are built with this activity, so they can reach its fields and
        // package-visible methods.
        termsText.setOnClickListener(new TermsClickListener(this));
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
		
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
	
	
	/**
	 * Builds a JSON body from nine values and queues it. Volley's JsonObjectRequest sends a POST
	 * when it is given a non-null body.
	 */
	void sendRegistration(String email, String password,
			String confirmPassword, String firstName, String lastName,
			String gender, String state, String phone, String refPhone) {
		String registerUrl = ApiV2Endpoints.registerUrlV2();
		
		HashMap<String, String> params = new HashMap<String, String>();
		
	    params.put("email", email);
	    params.put("password", password);
	    params.put("confirm_password", confirmPassword);
	    params.put("first_name", firstName);	    
	    params.put("last_name", lastName);
	    // Lower-cased before sending, so Male becomes male.
	    params.put("gender", gender.toLowerCase());
	    params.put("state", state);
	    params.put("phone", phone);
	    params.put("referral_phone", refPhone);	    
	    
	    
	    
	    
		// The button enters endless progress and is disabled, which blocks a second tap from
		// queueing a duplicate request. Nothing in this class enables it again.
		registerButton.setMode(ActionProcessButton.Mode.ENDLESS);
		registerButton.setEnabled(false);
		
		JSONObject jsonRequest = new JSONObject(params);

		JsonObjectRequest registerRequest = new JsonObjectRequest
				(registerUrl, jsonRequest, new RegisterSuccessCallback(this, email, phone, refPhone), new RegisterErrorCallback(this));
		app.addRequest(registerRequest);
		
		

	}
	
	/**
	 * Writes the same preference keys as the first-version screen, so either sign-up path leaves
	 * the same session layout.
	 */
	void saveLoginSession(boolean userIsFb, String userId, String secretKey, String userEmail, String userFirstName,
			String userLastName, String userAvatarImgUrl, String userAvatarImgUrlThumb, String loginKeyId) {
		
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_USER_ID", userId);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_SECRET_KEY", secretKey);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_EMAIL", userEmail);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_FIRST_NAME", userFirstName);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_LAST_NAME", userLastName);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_AVATAR_IMGURL", userAvatarImgUrl);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_AVATAR_IMGURL_THUMB", userAvatarImgUrlThumb);
		
		
		// Records whether the session came from Facebook alongside the login key id.
		SessionPrefs.putBooleanPref(getApplicationContext(), "LOGIN_FB", userIsFb);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_KEY_ID", loginKeyId);	
						
	}
	
	
	final void openTacVerification() {
		Intent i = new Intent(this, TacVerificationActivity.class);
		startActivity(i);
		// Finishing removes the form from the back stack, so pressing back during verification
		// does not return to it.
		finish();
	}
	
}
