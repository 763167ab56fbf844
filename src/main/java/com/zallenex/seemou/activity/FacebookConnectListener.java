/*
 * Handles a successful Facebook-connect response. It reads the login key, key id, user id and
 * privacy setting from the JSON body and hands them, with the profile values captured at
 * construction, to the merge activity's session save. It then shows a confirmation toast and moves
 * to the main screen.
 */
package com.zallenex.seemou.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class FacebookConnectListener implements Response.Listener {

	final MergeFacebookActivity activity;
	final String email, firstName, lastName, avatarUrl, avatarThumbUrl, privacySetting;
	
	FacebookConnectListener(MergeFacebookActivity activity, String email, String firstName, String lastName, String avatarUrl, String avatarThumbUrl, String privacySetting) {
		this.activity = activity;
		this.email = email;
		this.firstName = firstName;
		this.lastName = lastName;
		this.avatarUrl = avatarUrl;
		this.avatarThumbUrl = avatarThumbUrl;
		this.privacySetting = privacySetting;
	}

	@Override
	public void onResponse(Object response) {
		// Volley delivers the body as a plain Object, so the cast relies on this listener being
		// attached to a JSON-object request.
		handleConnectResponse((JSONObject) response);
	}
	
	public void handleConnectResponse(JSONObject response) {
		try {
			// A missing key throws JSONException before anything is saved, so no session is
			// stored, no toast appears and no navigation happens.
			String userLoginKey = response.getString("key");
			String userLoginKeyId = response.getString("key_id");
			String userId = response.getString("user_id");
			String privacy = response.getString("privacy_setting");
			

			
			// The server's privacy value and the one captured at construction are both passed on,
			// server value first.
			activity.saveLoginSession(true, userId, userLoginKey, email, firstName, lastName,
					avatarUrl, avatarThumbUrl, userLoginKeyId, privacy, privacySetting);
			
			Toast.makeText(activity.getApplicationContext(),
					"Profile connected to Facebook successfully", Toast.LENGTH_SHORT).show();
			activity.goToMain();
		} catch (JSONException e) {
			
		}
	}
}
