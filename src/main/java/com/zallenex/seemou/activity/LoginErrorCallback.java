package com.zallenex.seemou.activity;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * Maps login failures to toasts; codes 1002 to 1004 deliberately share one message.
 */
class LoginErrorCallback implements com.a.a.w {
	final LoginEmailActivity activity;
	
	LoginErrorCallback(LoginEmailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void a(com.a.a.ac error) {
		activity.loginButton.setProgress(0);

		SessionPrefs.logVolleyError(error);

		com.a.a.m networkResponse = error.a;

		// A missing response or body is reported as wrong credentials rather than as a network
		// error.
		if (networkResponse != null && networkResponse.b != null) {
			switch (networkResponse.a) {
				case HttpStatus.SC_BAD_REQUEST:
					String errorString = new String(networkResponse.b);
					try {
						JSONObject jsonErrorObj = new JSONObject(
								errorString);
						JSONObject errorObj = jsonErrorObj
								.getJSONObject("error");
						String errorMsg = activity
								.getString(R.string.error_json_post_general);

						String codeString = errorObj.getString("code");

						if (codeString.equals("1001"))
							errorMsg = "Phone number is invalid, should start with 60";
						
						else if (codeString.equals("1002"))
							errorMsg = "Username or Password is incorrect";

						else if (codeString.equals("1003"))
							errorMsg = "Username or Password is incorrect";

						else if (codeString.equals("1004"))
							errorMsg = "Username or Password is incorrect";

						a.a.a.a.a.d.a(activity, errorMsg, a.a.a.a.a.i.a_3).b();

					} catch (Exception e) {

					}

					break;
			}
		} else {
			a.a.a.a.a.d.a(activity, "Username or Password is incorrect.",
					a.a.a.a.a.i.a_3).b();
		} 
	}
}
