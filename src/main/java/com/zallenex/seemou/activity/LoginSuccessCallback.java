/*
 * Processes a successful login response. Every field is read up front, so one missing key aborts
 * with a logged JSONException before anything is saved or any screen opens. When the activated
 * field is "false", the whole profile is written to session preferences and the user goes to TAC
 * verification. Any other value marks TAC as not needed, stores the referral codes, and passes the
 * profile to saveLoginDetails before the main screen opens.
 */
package com.zallenex.seemou.activity;

import com.android.volley.Response;
import com.zallenex.seemou.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessCallback implements Response.Listener {
	final LoginEmailActivity activity;
	/**
	 * The phone number the user signed in with; it is not read from the response.
	 */
	final String phone;
	
	LoginSuccessCallback(LoginEmailActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}
	
	@Override
	public void onResponse(Object response) {
		handleLoginResponse((JSONObject) response);
	}
	
	public void handleLoginResponse(JSONObject response) {
		try {
			// The cast reads require a JSON string value. getString also converts other types,
			// such as numbers or booleans, to text.
			String key = (String) response.get("key");
			String key_id = response.getString("key_id");
			String user_id = (String) response.get("user_id");
			String email = response.getString("email");
			String first_name = (String) response.get("first_name");
			String last_name = (String) response.get("last_name");
			String avatar_imgurl = (String) response.get("avatar_imgurl");
			String avatar_imgurl_thumb = (String) response.get("avatar_imgurl_thumb");
			String privacy_setting = response.getString("privacy_setting");
			String referral_code = response.getString("referral_code");
			String upline_code = response.getString("upline_code");
			String facebook_id = response.getString("facebook_id");
			String activated = response.getString("activated");
			
			boolean isFB = false;
			
			// An empty facebook_id means the account is not linked to Facebook, so isFB stays
			// false.
			if (!facebook_id.equals("")) {
				isFB = true;
				
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_FB_ID", facebook_id);
			} 
			
			// This is a text comparison, so a JSON boolean false also matches, because getString
			// turns it into "false".
			if (activated.equals("false")) {
				SessionPrefs.putBooleanPref(activity.getApplicationContext(),
						"NEED_TAC", true);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_OWN_REF_CODE", referral_code);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_UPL_REF_CODE", upline_code);

				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_USER_ID", user_id);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_PHONE", phone);

				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_EMAIL", email);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_SECRET_KEY", key);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_FIRST_NAME", first_name);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_LAST_NAME", last_name);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_AVATAR_IMGURL", avatar_imgurl);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_AVATAR_IMGURL_THUMB", avatar_imgurl_thumb);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_PRIVACY_SETTING", privacy_setting);
				
				// The key ID is stored under a temporary name until TAC verification promotes it
				// to LOGIN_KEY_ID.
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_TEMP_KEY_ID", key_id);
				
				SessionPrefs.putBooleanPref(activity.getApplicationContext(),
						"LOGIN_FB", isFB);
				// Rewrites LOGIN_FB_ID even when the value is empty, so an ID left by an earlier
				// login is replaced.
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_FB_ID", facebook_id);
				
				activity.navigateToTacVerification();
			} else {
				SessionPrefs.putBooleanPref(activity.getApplicationContext(),
						"NEED_TAC", false);
				
				SessionPrefs.putBooleanPref(activity.getApplicationContext(),
						"LOGIN_FB", isFB);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_OWN_REF_CODE", referral_code);
				SessionPrefs.putStringPref(activity.getApplicationContext(),
						"LOGIN_UPL_REF_CODE", upline_code);
				
				// In this branch the profile goes through the activity's saveLoginDetails instead
				// of individual preference writes.
				activity.saveLoginDetails(user_id, key, phone, email,
						first_name, last_name, avatar_imgurl,
						avatar_imgurl_thumb, key_id, privacy_setting);
				
				activity.navigateToMain();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
