package com.zallenex.seemou.activity;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * Turns a failed registration request into a toast; the button is re-enabled first so the user can
 * retry.
 */
class RegisterErrorCallback implements com.a.a.w {
	final RegisterV2Activity activity;
	
	RegisterErrorCallback(RegisterV2Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.a.a.ac error) {
		activity.registerButton.setProgress(0);
		activity.registerButton.setEnabled(true);
		
		SessionPrefs.logVolleyError(error);
		com.a.a.m networkResponse = error.a;
		
		// Only 400 responses with a body are parsed; any other status that has a body shows
		// nothing.
		if (networkResponse != null && networkResponse.b != null) {
			switch (networkResponse.a) {

			case HttpStatus.SC_BAD_REQUEST:
				String errorString = new String(networkResponse.b);
				try {
					JSONObject jsonErrorObj = new JSONObject(errorString);
					JSONObject errorObj = jsonErrorObj.getJSONObject("error");
					// Codes not listed below keep this general message.
					String errorMsg = activity
							.getString(R.string.error_json_post_general);
					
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

					a.a.a.a.a.d.a(activity, errorMsg, a.a.a.a.a.i.a_3).b();

				} catch (Exception e) {

				}

				break;
			}

		} else {
			a.a.a.a.a.d.a(activity, activity
					.getString(R.string.error_json_post_general),
					a.a.a.a.a.i.a_3).b();
		}
	}
}
