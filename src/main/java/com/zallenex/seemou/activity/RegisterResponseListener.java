/*
 * Handles a successful registration. It reads the key, ids and names from the JSON response and
 * saves them with the typed email as a non-Facebook session. It then opens the main screen and
 * sets the button progress back to 0.
 */
package com.zallenex.seemou.activity;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class RegisterResponseListener implements Response.Listener {

	final RegisterActivity activity;
	final String email;

	RegisterResponseListener(RegisterActivity activity, String email) {
		this.activity = activity;
		this.email = email;
	}

	@Override
	public void onResponse(Object response) {
		handleRegisterResponse((JSONObject) response);
	}

	public void handleRegisterResponse(JSONObject response) {
		try {
			String userLoginKey;

			// get with a String cast fails with ClassCastException, not JSONException, when the
			// value is not a string.
			userLoginKey = (String) response.get("key");
			String userId = response.getString("user_id");
			String userFirstName = (String) response.get("first_name");
			String userLastName = (String) response.get("last_name");
			String userLoginKeyId = response.getString("key_id");



			// No avatar URLs are read from this response, so empty strings are stored for both.
			activity.saveLoginSession(false, userId, userLoginKey, email,
					userFirstName, userLastName, "", "", userLoginKeyId);
			


			activity.openMainActivity();

			activity.registerButton.setProgress(0);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
