/*
 * Entry screen that starts Crashlytics crash reporting, marks the tutorial as done, and sends
 * users already logged in per SessionPrefs straight to MainActivity. Otherwise it shows the login
 * layout, where tapping the email login text is handled by OpenEmailLoginListener.
 */
package com.zallenex.seemou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.RGTextView;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends Activity {

	public SeemouApp seemouApp;


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.d("Login Activity","onActivityResult");

	}

	private static final List FACEBOOK_PERMISSIONS = Arrays.asList("email","user_friends");
	private ProgressBar progressBar;

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this,new Crashlytics());
		// Set on every creation of this screen, before the login check.
		SessionPrefs.putBooleanPref(LoginActivity.this, "DONE_TUTORIAL", true);

		seemouApp = (SeemouApp) getApplicationContext();
		
		// finish() inside navigateToMain does not return from onCreate, so the layout below is
		// still inflated for an activity that is already finishing.
		if(SessionPrefs.isLoggedIn(this))
		{
		navigateToMain();		
		}
		setContentView(R.layout.activity_login);
		getActionBar().hide();

		progressBar = (ProgressBar) findViewById(R.id.progressBarMain);
		RGTextView tvEmailLogin = (RGTextView) findViewById(R.id.tvEmailLogin);
		

		tvEmailLogin.setOnClickListener(new OpenEmailLoginListener(this));
		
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

	private void navigateToMain() {
		// Stores the current time in whole seconds; integer division drops the rest, so 12345 ms
		// becomes 12.
		seemouApp.setTimestamp(System.currentTimeMillis()/1000);
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

}
