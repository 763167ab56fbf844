/*
 * Receives failures of the points request and does nothing, so the point views keep whatever text
 * they already show.
 */
package com.zallenex.seemou.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserPointsErrorListener implements Response.ErrorListener {
	final UserProfileFragment profileFragment;
	
	UserPointsErrorListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
