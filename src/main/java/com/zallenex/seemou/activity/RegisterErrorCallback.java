/*
 * Handles a failed registration request: it resets the register button, logs the error, and maps
 * the error code in a 400 response to a specific alert.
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
 * Turns a failed registration request into an alert; the button is re-enabled first so the user can
 * retry.
 */
class RegisterErrorCallback implements Response.ErrorListener {
	final RegisterV2Activity activity;
	
	RegisterErrorCallback(RegisterV2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.registerButton.setProgress(0);
		activity.registerButton.setEnabled(true);
		
		SessionPrefs.logVolleyError(error);
		NetworkResponse networkResponse = error.networkResponse;
		
		// Only a 400 with a body is examined, and any other status with a body matches no case and
		// shows no alert. A missing response or body shows the general message.
		if (networkResponse != null && networkResponse.data != null) {
			switch (networkResponse.statusCode) {

			case HttpStatus.SC_BAD_REQUEST:
				String errorString = new String(networkResponse.data);
				try {
					// Expects a body like {"error":{"code":"1004"}}. A non-JSON body, or one
					// without error or code, throws and shows the general message through the
					// catch.
					JSONObject jsonErrorObj = new JSONObject(errorString);
					JSONObject errorObj = jsonErrorObj.getJSONObject("error");
					String errorMsg = activity
							.getString(R.string.error_json_post_general);
					
					// Codes other than 1001 to 1006 and 1099 keep the general message.
					String codeString = errorObj.getString("code");

					if (codeString.equals("1001"))
						errorMsg = "Password mismatched";

					else if (codeString.equals("1002"))
						errorMsg = "Password length must be at least 6 characters";

					else if (codeString.equals("1003"))
						errorMsg = "Gender error";

					else if (codeString.equals("1004"))
						errorMsg = "User email already exists";

					else if (codeString.equals("1005"))
						errorMsg = "User phone already exists";
					
					else if (codeString.equals("1006"))
						errorMsg = "Invalid referral code or it has expired";
					
					else if (codeString.equals("1099"))
						errorMsg = "DB error, unable to register now. Plesae try again later";

					Crouton.makeText(activity, errorMsg, Style.ALERT).show();

				} catch (Exception e) {
					Crouton.makeText(activity, activity
							.getString(R.string.error_json_post_general),
							Style.ALERT).show();
				}

				break;
			}

		} else {
			Crouton.makeText(activity, activity
					.getString(R.string.error_json_post_general),
					Style.ALERT).show();
		}
	}
}
