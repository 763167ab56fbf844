/*
 * Reports a failed add-upline request with a Crouton alert. A failure with no response body gets
 * the general error string; a 400 response has its JSON error code mapped to a message; other
 * statuses show nothing.
 */
package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import org.json.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class UplineErrorListener implements Response.ErrorListener {
	
	final UserProfileFragment profileFragment;

	UplineErrorListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		// Every failure is logged first, whatever branch follows.
		SessionPrefs.logVolleyError(error);
		NetworkResponse response = error.networkResponse;
		
		if(response != null && response.data != null)
        {
        	switch(response.statusCode)
        	{
        		case 400:
        			// The body is decoded with the platform default charset.
        			String json = new String(response.data);
        			
        			// Any parse failure, such as a body without an error object or code, is
        			// swallowed and no alert is shown.
        			try
        			{
        				JSONObject errorObject = new JSONObject(json);
        				errorObject = errorObject.getJSONObject("error");
        				
        				// Codes other than 1001 and 1002 keep this general message.
        				String message = profileFragment.getString(R.string.error_json_post_general);
        				
        				String errorCode = errorObject.getString("code");
        				if(errorCode.equals("1001"))
        				{
        					message = "Mandatory fields missing or incorrect";
        				}
        				if(errorCode.equals("1002"))
        				{
        					message = "Referral code is invalid or it has expired";
        				}
        				Crouton.makeText(profileFragment.getActivity()
        	                    , message
        	                    , Style.ALERT).show();
        			}
        			catch(Exception e)
        			{
        				
        			}
        			break;
        		// A response with a body but a status other than 400 shows no alert.
        		default:
        			break;
        	}
        }
        else
        {
	        Crouton.makeText(profileFragment.getActivity()
	                , profileFragment.getString(R.string.error_json_post_general)
	                , Style.ALERT).show();
        }
	}
}
