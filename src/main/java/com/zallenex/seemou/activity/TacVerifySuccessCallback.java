/*
 * Completes TAC verification: it clears the need-TAC flag, promotes the temporary key ID to the
 * permanent one, and continues to Facebook account merging.
 */
package com.zallenex.seemou.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.zallenex.seemou.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class TacVerifySuccessCallback implements Response.Listener {
	final TacVerificationActivity activity;
	
	TacVerifySuccessCallback(TacVerificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		handleVerifyResponse((JSONObject) response);
	}
	
	public void handleVerifyResponse(JSONObject response) {
		try {
			SharedPreferences sp = activity.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE);
			
			// A response without key throws here, before any preference is changed.
			String key = (String) response.get("key");
			SessionPrefs.putBooleanPref(activity.getApplicationContext(), "NEED_TAC", false);
			
			// Copy, then delete: the temporary ID is read, written under LOGIN_KEY_ID, and then
			// removed directly from the SHARED_PREF file.
			String loginKeyId = SessionPrefs.getStringPref(activity.getApplicationContext(), "LOGIN_TEMP_KEY_ID");
			SessionPrefs.putStringPref(activity.getApplicationContext(), "LOGIN_KEY_ID", loginKeyId);
			sp.edit().remove("LOGIN_TEMP_KEY_ID").apply();
			
			loginKeyId = SessionPrefs.getStringPref(activity.getApplicationContext(), "LOGIN_KEY_ID");

			activity.openMergeFacebook();
			
			// Runs after openMergeFacebook, and only when parsing succeeded.
			activity.submitButton.setProgress(0);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
