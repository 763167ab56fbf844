/*
 * Volley error callback for the friend status request in FacebookFriendsFragment; it only passes a
 * non-null error to SessionPrefs.logVolleyError and does not touch the progress bar.
 */
package com.zallenex.seemou.fragment;

import com.zallenex.seemou.SessionPrefs;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class FacebookFriendStatusErrorListener implements Response.ErrorListener{

	final FacebookFriendsFragment fragment;
	
	FacebookFriendStatusErrorListener(FacebookFriendsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if(error !=null){
			SessionPrefs.logVolleyError(error);
		}
	}
	
}
