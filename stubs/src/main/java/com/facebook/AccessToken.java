// Stand-in for the Facebook Android SDK 4.7.0 (sign-in: Facebook Login + Graph /me, /me/friends), not served here.
package com.facebook;

import android.content.SharedPreferences;

/**
 * The token a stand-in log-in hands out; it is kept in the app's preferences once the SDK is set up.
 */
public final class AccessToken {

	private static AccessToken currentAccessToken;

	private final String token;
	private final String userId;

	public AccessToken(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	public static AccessToken getCurrentAccessToken() {
		return currentAccessToken;
	}

	public static void setCurrentAccessToken(AccessToken accessToken) {
		currentAccessToken = accessToken;
		SharedPreferences prefs = FacebookSdk.getTokenPreferences();
		// Null keeps the saved token; the SDK clears it.
		if (prefs != null && accessToken != null) {
			prefs.edit().putString("token", accessToken.token).putString("user_id", accessToken.userId).commit();
		}
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}
}
