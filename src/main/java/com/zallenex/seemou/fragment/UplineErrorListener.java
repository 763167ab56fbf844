package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import org.json.JSONObject;

/**
 * Shows an error toast for a failed upline request. Only HTTP 400 with a body is parsed. Other
 * statuses with a body show nothing.
 */
class UplineErrorListener implements com.a.a.w {
	
	final UserProfileFragment profileFragment;

	UplineErrorListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void a(com.a.a.ac error)
	{
		SessionPrefs.logVolleyError(error);
		com.a.a.m response = error.a;
		
		if(response != null && response.b != null)
        {
        	switch(response.a)
        	{
        		case 400:
        			// The body is decoded with the platform default charset.
        			String json = new String(response.b);
        			
        			try
        			{
        				JSONObject errorObject = new JSONObject(json);
        				errorObject = errorObject.getJSONObject("error");
        				
        				// This general message is the fallback for codes other than 1001 and 1002.
        				String message = profileFragment.a(R.string.error_json_post_general);
        				
        				String errorCode = errorObject.getString("code");
        				if(errorCode.equals("1001"))
        				{
        					message = "Mandatory fields missing or incorrect";
        				}
        				if(errorCode.equals("1002"))
        				{
        					message = "Referral code is invalid or it has expired";
        				}
        				a.a.a.a.a.d.a(profileFragment.l()
        	                    , message
        	                    , a.a.a.a.a.i.a_3).b();
        			}
        			catch(Exception e)
        			{
        				
        			}
        			break;
        		default:
        			break;
        	}
        }
        else
        {
	        a.a.a.a.a.d.a(profileFragment.l()
	                , profileFragment.a(R.string.error_json_post_general)
	                , a.a.a.a.a.i.a_3).b();
        }
	}
}
