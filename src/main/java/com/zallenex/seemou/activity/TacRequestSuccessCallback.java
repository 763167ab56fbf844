/*
 * Confirms that a TAC was sent by showing the phone number from the response and resetting the
 * submit button.
 */
package com.zallenex.seemou.activity;

import android.view.View;

import com.android.volley.Response;
import com.zallenex.seemou.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class TacRequestSuccessCallback implements Response.Listener {
	final TacVerificationActivity activity;
	
	TacRequestSuccessCallback(TacVerificationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(Object response) {
		handleRequestResponse((JSONObject) response);
	}
	
	public void handleRequestResponse(JSONObject response) {
		try {
			// Cleared before parsing, so the flag is cleared even when the response lacks status
			// or user_phone.
			SessionPrefs.putBooleanPref(activity, "REGISTER_ONCE", false);
			
			// If either key is missing, this throws, which leaves the confirmation text hidden and
			// the button's progress unchanged.
			String status = (String) response.get("status");
			String phone = (String) response.get("user_phone");
			
			activity.resendConfirmationText.setVisibility(View.VISIBLE);
			
			activity.resendConfirmationText.setText("Verification sent to " + phone + ". Please wait 3-5 minutes.");
			
			activity.submitButton.setProgress(0);
			
		} catch (JSONException e) {
			e.printStackTrace();	
		}
	}
}
