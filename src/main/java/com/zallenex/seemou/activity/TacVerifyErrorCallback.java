package com.zallenex.seemou.activity;

import com.zallenex.seemou.R;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * Maps TAC verification failures to toasts; only a 400 with a JSON body gets a specific message.
 */
class TacVerifyErrorCallback implements com.a.a.w {
	final TacVerificationActivity activity;
	
	TacVerifyErrorCallback(TacVerificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.a.a.ac error) {
		activity.progressButton.setProgress(0);
		com.a.a.m networkResponse = error.a;
		if (networkResponse != null && networkResponse.b != null) {
			switch (networkResponse.a) {
	
			case HttpStatus.SC_BAD_REQUEST:
				String errorString = new String(networkResponse.b);
				try {
					JSONObject jsonErrorObj = new JSONObject(errorString);
					JSONObject errorObj = jsonErrorObj.getJSONObject("error");
					// Codes other than 1101 and 1102 show this general message.
					String errorMsg = activity.getString(R.string.error_json_post_general);

					String codeString = errorObj.getString("code");
					
					if (codeString.equals("1101"))
						errorMsg = "TAC has expired, please request a new one";
					
					else if (codeString.equals("1102"))
						errorMsg = "TAC mismatched, please try again";

					a.a.a.a.a.d.a(activity, errorMsg, a.a.a.a.a.i.a_3)
					.b();
		
				} catch (Exception e) {
	
				}
	
				break;
	
			}
	
		} else {
			a.a.a.a.a.d.a(activity,
					activity.getString(R.string.error_json_post_general),
					a.a.a.a.a.i.a_3)
			.b();
		}
	}
}
