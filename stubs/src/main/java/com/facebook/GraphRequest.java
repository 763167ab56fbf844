// Stand-in for the Facebook Android SDK 4.7.0 (sign-in: Facebook Login + Graph /me, /me/friends), not served here.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers /me and /me/friends from the stand-in user (StandInUser); the callback runs on the main looper.
 */
public class GraphRequest {

	private final AccessToken accessToken;
	private final String graphPath;
	private final Callback callback;

	/**
	 * Parameters and HTTP method are ignored here, unlike the SDK, which sends them with the
	 * request.
	 */
	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				if (callback != null) {
					callback.onCompleted(response.getJSONObject(), response);
				}
			}
		});
	}

	/**
	 * Unlike the SDK, which runs the request on a background thread, this stub reads the user on
	 * the main looper too.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GraphResponse response = execute();
				if (callback != null) {
					callback.onCompleted(response);
				}
			}
		});
	}

	private GraphResponse execute() {
		if (accessToken == null) {
			return new GraphResponse(null, new FacebookRequestError("An active access token must be used to query information about the current user."));
		}
		String path = graphPath.startsWith("/") ? graphPath.substring(1) : graphPath;
		try {
			JSONObject user = StandInUser.load();
			if (path.equals("me")) {
				JSONObject me = new JSONObject(user.toString());
				me.remove("friends");
				return new GraphResponse(me, null);
			}
			if (path.equals("me/friends")) {
				JSONObject friends = new JSONObject();
				JSONArray data = user.optJSONArray("friends");
				friends.put("data", data != null ? data : new JSONArray());
				return new GraphResponse(friends, null);
			}
			return new GraphResponse(null, new FacebookRequestError("Unknown path components: /" + path));
		} catch (Exception e) {
			return new GraphResponse(null, new FacebookRequestError(e.toString()));
		}
	}

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}
}
