/*
 * Handles a failed login request: it resets the sign-in button's progress, logs the error, and
 * shows an alert chosen from the response.
 */
package com.zallenex.seemou.activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import org.apache.http.HttpStatus;
import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Maps login failures to alerts; codes 1002 to 1004 deliberately share one message.
 */
class LoginErrorCallback implements Response.ErrorListener {
	final LoginEmailActivity activity;
	
	LoginErrorCallback(LoginEmailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.signInButton.setProgress(0);

		SessionPrefs.logVolleyError(error);

		NetworkResponse networkResponse = error.networkResponse;

		// With a body present, only a 400 status is handled, and any other status matches no case
		// and shows no alert. A missing response or body gets the fixed wrong-credentials text.
		if (networkResponse != null && networkResponse.data != null) {
			switch (networkResponse.statusCode) {
				case HttpStatus.SC_BAD_REQUEST:
					String errorString = new String(networkResponse.data);
					try {
						// Expects a body like {"error":{"code":"1002"}}. A body that is not JSON,
						// or one that lacks error or code, throws and lands in the catch, which
						// shows the general message.
						JSONObject jsonErrorObj = new JSONObject(
								errorString);
						JSONObject errorObj = jsonErrorObj
								.getJSONObject("error");
						String errorMsg = activity
								.getString(R.string.error_json_post_general);

						// Any code outside 1001 to 1004 keeps the general message set just above.
						String codeString = errorObj.getString("code");

						if (codeString.equals("1001"))
							errorMsg = "Phone number is invalid, should start with 60";
						
						else if (codeString.equals("1002"))
							errorMsg = "Username or Password is incorrect";

						else if (codeString.equals("1003"))
							errorMsg = "Username or Password is incorrect";

						else if (codeString.equals("1004"))
							errorMsg = "Username or Password is incorrect";

						Crouton.makeText(activity, errorMsg, Style.ALERT).show();

					} catch (Exception e) {
						Crouton.makeText(activity, activity
								.getString(R.string.error_json_post_general),
								Style.ALERT).show();
					}

					break;
			}
		} else {
			Crouton.makeText(activity, "Username or Password is incorrect.",
					Style.ALERT).show();
		} 
	}
}
