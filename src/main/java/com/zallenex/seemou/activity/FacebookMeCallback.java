/*
 * Receives the Graph API profile result, builds the email, names, gender and picture URLs needed
 * to link the account, and passes them to the merge activity's Facebook login post.
 */
package com.zallenex.seemou.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.zallenex.seemou.SessionPrefs;

class FacebookMeCallback implements GraphRequest.GraphJSONObjectCallback {

	final MergeFacebookActivity activity;

	FacebookMeCallback(MergeFacebookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted(JSONObject json, GraphResponse responseData) {

		// Runs only when the Graph call reported no error and returned a body; otherwise the
		// callback does nothing.
		if (responseData.getError() == null && json != null) {

			// If any requested field is absent, getString throws JSONException, the trace is
			// printed and the post is skipped.
			try {
				
		
	
				json.getString("email");
				String currentEmail = SessionPrefs.getStringPref(activity, "LOGIN_EMAIL");
				String userGender = json.getString("gender");				
				String userFbId = json.getString("id");			
				json.getString("name");
				String userFbFirstName = json.getString("first_name");
				String userFbLastName = json.getString("last_name");
				
				//--If user account has no email, use Fb Generated email to merge				
				String userEmail = (currentEmail == null) ? userFbId + "@facebook.com" : currentEmail;			
				
				//Get fb profile pic url
				String userFbImageUrl = "https://graph.facebook.com/" + userFbId
						+ "/picture?type=large";
				// The thumbnail uses the same picture endpoint without a type parameter.
				String userFbImageThumbUrl = "https://graph.facebook.com/" + userFbId
						+ "/picture";

				activity.postFacebookLogin(userFbId, userEmail, userFbFirstName, userFbLastName, userGender, userFbImageUrl, userFbImageThumbUrl);				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
	
	
	

}
