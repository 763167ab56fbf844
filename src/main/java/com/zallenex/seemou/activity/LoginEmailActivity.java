/*
 * Phone-and-password login screen. onCreate binds the form and hands the editor action, sign-in
 * button, forgot-password and register links to listener objects that receive this activity;
 * attemptLogin validates the fields and, only when they pass, posts the credentials as JSON
 * through the app's request queue with LoginSuccessCallback and LoginErrorCallback.
 * saveLoginDetails and the two navigate methods are package-visible, so those classes in this
 * package can call them to store the session and leave this screen.
 */
package com.zallenex.seemou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.crashlytics.android.Crashlytics;
import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginEmailActivity extends FragmentActivity {

	// UI references.
	private EditText phoneField;
	private TextView forgotPasswordView;
	private EditText passwordField;
	ActionProcessButton signInButton;

	public SeemouApp app;
	
	/**
	 * Writes each argument under its own fixed LOGIN_ key via SessionPrefs, one call per field;
	 * readers of these keys depend on the names staying as they are.
	 */
	final void saveLoginDetails(String user_id,
			String key,
			String phone,
			String email,
			String first_name,
			String last_name,
			String imgurl,
			String imgurl_thumb,
			String key_id,
			String privacy_setting)
	{
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_USER_ID", user_id);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_SECRET_KEY", key);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_PHONE", phone);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_EMAIL", email);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_FIRST_NAME", first_name);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_LAST_NAME", last_name);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_AVATAR_IMGURL", imgurl);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_AVATAR_IMGURL_THUMB", imgurl_thumb);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_KEY_ID", key_id);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_PRIVACY_SETTING", privacy_setting);
		
	}
	/**
	 * True when the text contains an @ anywhere, so 60123 is false and a@b is true.
	 */
	private boolean isEmailAddress(String email) {
		if(email.contains("@")) 
			return true;
		return false;
	}

	private boolean isValidPassword(String password) {
		// Requires at least six characters: abcde fails, abcdef passes.
		if (password.length()>5)
		{
			return true;
		}else
		{
			return false;
		}
	}

	final void navigateToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
		
	}

	final void navigateToTacVerification() {
		Intent intent = new Intent(this, TacVerificationActivity.class);
		startActivity(intent);
		finish();
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called right after super, which finishes the activity, so the slide animations replace
		// the default exit transition.
		this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
	}


	/**
	 * Checks run in a fixed order, phone empty, 60 prefix, password empty, password length, and
	 * the first failure sets that field's error, focuses it and stops; a request is built only
	 * when all pass.
	 */
	@SuppressWarnings("unchecked")
	public void attemptLogin() {
		// Reset errors.
		phoneField.setError(null);
		passwordField.setError(null);

		// Store values at the time of the login attempt.
		String phoneStr = phoneField.getText().toString();
		String passwordStr = passwordField.getText().toString();

		// Check for a phone number.
		if (TextUtils.isEmpty(phoneStr)) {
			phoneField.setError(getString(R.string.error_field_required));
			phoneField.requestFocus();
		} else {
			if (!isEmailAddress(phoneStr)) {
			}

			// The number must begin with the characters "60", for example "60123456789"; the field
			// keeps its layout id R.id.email.
			if(!phoneStr.startsWith("60"))
			{
				phoneField.setError("Phone number must start with 60");
				phoneField.requestFocus();
			} else {


				// Check for a valid password.
				if (TextUtils.isEmpty(passwordStr)) {
					passwordField.setError(getString(R.string.error_field_required));
					passwordField.requestFocus();
				} else if (!isValidPassword(passwordStr)) {
					passwordField.setError(getString(R.string.error_invalid_password));
					passwordField.requestFocus();
				} else {
					String requestUrl = ApiV1Endpoints.phoneLoginUrl();
					HashMap<String,Object> parameters = new HashMap<String, Object>();
					parameters.put("phone", phoneStr);
					parameters.put("password", passwordStr);


					// A nonzero progress puts the button into its progress state while the request
					// is pending.
					signInButton.setProgress(1);
					// Volley sends this as a POST because the body is not null; the success
					// callback also gets the phone number entered.
					JsonObjectRequest jsObjRequest = new JsonObjectRequest(requestUrl, new JSONObject(parameters),
							new LoginSuccessCallback(this,phoneStr), new LoginErrorCallback(this));
					
					app.addRequest(jsObjRequest);
				}
			}
		}


	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this,new Crashlytics());
		// As in LoginActivity, navigateToMain finishes the activity but onCreate keeps going and
		// still builds the form.
		if(SessionPrefs.isLoggedIn(this)) navigateToMain();
		setContentView(R.layout.activity_login_email);
		getActionBar().hide();
		app = (SeemouApp) getApplicationContext();

		// Set up the login form.
		phoneField = (EditText) findViewById(R.id.email);

		forgotPasswordView = (TextView) findViewById(R.id.tvForgotPassword);
		
		passwordField = (EditText) findViewById(R.id.password);
		passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));

		forgotPasswordView.setOnClickListener(new ShowForgotPasswordClickListener(this));


		signInButton = (ActionProcessButton) findViewById(R.id.email_sign_in_button);

		// ENDLESS makes the button show an indeterminate animation rather than a percentage once
		// progress is set.
		signInButton.setMode(ActionProcessButton.Mode.ENDLESS);
		signInButton.setOnClickListener(new LoginClickListener(this));
		
		TextView tvRegister = (TextView) findViewById(R.id.tvRegister);
		tvRegister.setOnClickListener(new OpenRegisterClickListener(this));

	}



	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
