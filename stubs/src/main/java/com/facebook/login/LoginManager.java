// Stand-in for the Facebook Android SDK 4.7.0 (sign-in: Facebook Login + Graph /me, /me/friends), not served here.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.StandInUser;

import java.util.Collection;

/**
 * A log-in opens no Facebook screen: it answers the registered callback, on the main looper, with
 * the stand-in user (StandInUser) as the signed-in user.
 */
public class LoginManager {

	private static LoginManager instance;

	private FacebookCallback<LoginResult> callback;

	public static synchronized LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	/**
	 * Permissions are ignored; the SDK asks the user to grant them.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback == null) {
					return;
				}
				String userId;
				try {
					userId = StandInUser.load().getString("id");
				} catch (Exception e) {
					callback.onError(new FacebookException(e.toString()));
					return;
				}
				AccessToken accessToken = new AccessToken("stand-in-token-" + userId, userId);
				AccessToken.setCurrentAccessToken(accessToken);
				callback.onSuccess(new LoginResult(accessToken));
			}
		});
	}
}
