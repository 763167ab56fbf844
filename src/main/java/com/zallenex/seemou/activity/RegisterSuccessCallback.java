/*
 * Handles a successful registration: it saves a session from the response and the form values,
 * flags that TAC verification is needed, and opens the TAC screen.
 */
package com.zallenex.seemou.activity;

import com.android.volley.Response;
import com.zallenex.seemou.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterSuccessCallback implements Response.Listener {
	final RegisterV2Activity activity;
	final String email;
	final String phone;
	/**
	 * The email, phone and upline code come from the form, because the response does not return
	 * them.
	 */
	final String uplineCode;
	
	RegisterSuccessCallback(RegisterV2Activity activity, String email, String phone, String uplineCode) {
		this.activity = activity;
		this.email = email;
		this.phone = phone;
		this.uplineCode = uplineCode;
	}
	
	@Override
	public void onResponse(Object response) {
		handleRegisterResponse((JSONObject) response);
	}
	
	public void handleRegisterResponse(JSONObject response) {
		try {
			String key = (String) response.get("key");

			String user_id = response.getString("user_id");

			String first_name = (String) response.get("first_name");
			String last_name = (String) response.get("last_name");
			String key_id = response.getString("key_id");

			// The own referral code is read only when is_reseller is "true"; otherwise an empty
			// code is stored.
			String reseller = response.getString("is_reseller");
			
			String referral_code = "";
			
			if (reseller.equals("true")) {
				referral_code = response.getString("referral_code");
			}

			activity.saveLoginSession(false, user_id, key, email, first_name, last_name, "", "", key_id);

			SessionPrefs.putBooleanPref(activity.getApplicationContext(), "NEED_TAC", true);
			SessionPrefs.putBooleanPref(activity.getApplicationContext(), "REGISTER_ONCE", true);
			SessionPrefs.putStringPref(activity.getApplicationContext(), "LOGIN_PHONE", phone);
			SessionPrefs.putStringPref(activity.getApplicationContext(), "LOGIN_OWN_REF_CODE", referral_code);
			SessionPrefs.putStringPref(activity.getApplicationContext(), "LOGIN_UPL_REF_CODE", uplineCode);
			// The key ID goes under the temporary name, which TAC verification later promotes to
			// LOGIN_KEY_ID.
			SessionPrefs.putStringPref(activity.getApplicationContext(), "LOGIN_TEMP_KEY_ID", key_id);

			activity.openTacVerification();

			// The button is reset after the TAC screen starts, and only when every field was
			// parsed. A missing key skips this together with all the saving.
			activity.registerButton.setProgress(0);
			activity.registerButton.setEnabled(true);
		
		} catch (JSONException e) {
			e.printStackTrace();
	
		}
		
	}
}
