package com.zallenex.seemou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Links the signed-in account to Facebook: Facebook login, then the /me profile, then the
 * server's Facebook login, which returns a new session. Reached after TAC verification, or from
 * settings (extra FROM_SETTINGS), where skipping returns to settings.
 */
public class MergeFacebookActivity extends Activity {

	/**
	 * Read permissions asked for at login; the /me profile can only include an email if "email" is
	 * granted.
	 */
	static final List<String> PERMISSIONS = Arrays.asList("email", "user_friends");

	boolean fromSettings;
	private SeemouApp app;
	private CallbackManager callbackManager;
	// The Facebook id being linked, saved with the session once the server accepts it
	private String facebookId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Facebook SDK must be initialized before setContentView inflates any of its views and
		// before the CallbackManager is created.
		FacebookSdk.sdkInitialize(getApplicationContext());
		setContentView(R.layout.activity_merge_facebook);
		getActionBar().hide();
		app = (SeemouApp) getApplicationContext();
		fromSettings = getIntent().getBooleanExtra("FROM_SETTINGS", false);

		callbackManager = CallbackManager.Factory.create();
		// This registers on the LoginManager singleton, so each creation binds it to this
		// activity's new CallbackManager.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

		Button facebookButton = (Button) findViewById(R.id.btnFacebookLogin);
		facebookButton.setOnClickListener(new FacebookLoginClickListener(this));
		Button skipButton = (Button) findViewById(R.id.btnSkip);
		skipButton.setOnClickListener(new MergeSkipClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without forwarding, the Facebook login result never reaches FacebookLoginCallback.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Asks Facebook for the signed-in user's profile; FacebookMeCallback passes it on to
	 * postFacebookLogin.
	 */
	void requestProfile() {
		// Uses the access token left by the login that has just completed.
		GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookMeCallback(this));
		request.executeAsync();
	}

	/**
	 * Links the Facebook profile to the current user. The token signs the Facebook id followed by
	 * the user id.
	 */
	void postFacebookLogin(String fbId, String email, String firstName, String lastName, String gender,
			String imgUrl, String imgThumbUrl) {
		// Kept so that saveLoginSession can store LOGIN_FB_ID once the server answers.
		facebookId = fbId;
		String userId = app.getLoginUserId();
		// Read before the request and passed to the listener, so the response can be compared with
		// it.
		String privacySetting = SessionPrefs.getStringPref(this, "LOGIN_PRIVACY_SETTING");
		// If signing fails, the request is still sent with an empty token.
		String token = "";
		try {
			token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(this), fbId + userId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("facebook_id", fbId);
		params.put("email", email);
		params.put("first_name", firstName);
		params.put("last_name", lastName);
		params.put("gender", gender);
		params.put("avatar_imgurl", imgUrl);
		params.put("avatar_imgurl_thumb", imgThumbUrl);
		params.put("user_id", userId);
		params.put("token", token);
		JsonObjectRequest request = new JsonObjectRequest(ApiV1Endpoints.facebookLoginUrl(), new JSONObject(params),
				new FacebookConnectListener(this, email, firstName, lastName, imgUrl, imgThumbUrl, privacySetting),
				new FacebookConnectErrorListener(this));
		app.addRequest(request);
	}

	/**
	 * Stores the session the server returned for the linked account. The server's privacy value
	 * is the one kept; privacySetting is the value the request was made with.
	 */
	void saveLoginSession(boolean userIsFb, String userId, String secretKey, String email, String firstName,
			String lastName, String avatarUrl, String avatarThumbUrl, String keyId, String privacy,
			String privacySetting) {
		// Every key keeps the LOGIN_ prefix so that clearLoginData removes it on logout.
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_USER_ID", userId);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_SECRET_KEY", secretKey);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_EMAIL", email);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_FIRST_NAME", firstName);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_LAST_NAME", lastName);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_AVATAR_IMGURL", avatarUrl);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_AVATAR_IMGURL_THUMB", avatarThumbUrl);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_KEY_ID", keyId);
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_PRIVACY_SETTING", privacy);
		SessionPrefs.putBooleanPref(getApplicationContext(), "LOGIN_FB", userIsFb);
		// Taken from the field, not a parameter. If it is null, putString(null) removes the key.
		SessionPrefs.putStringPref(getApplicationContext(), "LOGIN_FB_ID", facebookId);
	}

	/**
	 * Opens the main screen (a fresh one when it is already below, as from settings) and closes
	 * this screen.
	 */
	void goToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		// With MainActivity below in the task, it and everything above it are closed and a new
		// instance is started.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
