/*
 * Handles a failed TAC verification: it resets the submit button and shows an alert. Unlike the
 * request error callback, it does not log the error.
 */
package com.zallenex.seemou.activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallenex.seemou.R;

import org.apache.http.HttpStatus;
import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Maps TAC verification failures to alerts; only a 400 with a JSON body gets a specific message.
 */
class TacVerifyErrorCallback implements Response.ErrorListener {
	final TacVerificationActivity activity;
	
	TacVerifyErrorCallback(TacVerificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.submitButton.setProgress(0);
		NetworkResponse networkResponse = error.networkResponse;
		// A body with any status other than 400 matches no case and shows nothing; a missing
		// response or body shows the general message.
		if (networkResponse != null && networkResponse.data != null) {
			switch (networkResponse.statusCode) {
	
			case HttpStatus.SC_BAD_REQUEST:
				String errorString = new String(networkResponse.data);
				try {
					// Expects a body like {"error":{"code":"1101"}}. A non-JSON body, or one
					// missing error or code, shows the general message through the catch.
					JSONObject jsonErrorObj = new JSONObject(errorString);
					JSONObject errorObj = jsonErrorObj.getJSONObject("error");
					String errorMsg = activity.getString(R.string.error_json_post_general);

					// Codes other than 1101 and 1102 keep the general message.
					String codeString = errorObj.getString("code");
					
					if (codeString.equals("1101"))
						errorMsg = "TAC has expired, please request a new one";
					
					else if (codeString.equals("1102"))
						errorMsg = "TAC mismatched, please try again";

					Crouton.makeText(activity, errorMsg, Style.ALERT)
					.show();
		
				} catch (Exception e) {
					Crouton.makeText(activity,
							activity.getString(R.string.error_json_post_general),
							Style.ALERT)
					.show();
				}
	
				break;
	
			}
	
		} else {
			Crouton.makeText(activity,
					activity.getString(R.string.error_json_post_general),
					Style.ALERT)
			.show();
		}
	}
}
