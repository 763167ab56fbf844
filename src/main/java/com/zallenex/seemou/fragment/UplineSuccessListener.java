package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.SessionPrefs;

import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Applies an accepted upline code. It swaps the form for the display and stores the code so later
 * views keep it.
 */
class UplineSuccessListener implements Response.Listener {

	final UserProfileFragment profileFragment;
	final String uplineCode;
	
	UplineSuccessListener(UserProfileFragment profileFragment,String code) {
		this.profileFragment = profileFragment;
		this.uplineCode = code;
	}
	
	@Override
	public void onResponse(Object response)
	{
		handleUplineSuccess((JSONObject) response);
	}
	
	public void handleUplineSuccess(JSONObject response)
	{
		try
        {
        	// When getActivity() is null the fragment has been detached, so nothing is updated.
        	if(profileFragment.getActivity() != null) {
        		// Skips the update when the response has no message
        		response.getString("message");
        		profileFragment.addUplineLayout.setVisibility(View.GONE);
        		profileFragment.uplineReferralView.setText(this.uplineCode);
        		profileFragment.uplineReferralLayout.setVisibility(View.VISIBLE);
        		SessionPrefs.putStringPref(profileFragment.getActivity(),"LOGIN_UPL_REF_CODE",this.uplineCode);
        	}
        }
        catch(Exception e)
        {
        	// Do nothing
        }
	}

}
