// Stand-in for the Facebook Android SDK 4.7.0 (sign-in: Facebook Login + Graph /me, /me/friends), not served here.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public final class FacebookSdk {

	private static Context applicationContext;

	// Like the SDK, the set-up brings back the token of an earlier log-in from the app's preferences.
	public static synchronized void sdkInitialize(Context context) {
		applicationContext = context.getApplicationContext();
		if (AccessToken.getCurrentAccessToken() == null) {
			SharedPreferences prefs = getTokenPreferences();
			String token = prefs.getString("token", null);
			if (token != null) {
				AccessToken.setCurrentAccessToken(new AccessToken(token, prefs.getString("user_id", null)));
			}
		}
	}

	static SharedPreferences getTokenPreferences() {
		// Null before set-up, so nothing is saved; the SDK throws.
		if (applicationContext == null) {
			return null;
		}
		return applicationContext.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE);
	}
}
