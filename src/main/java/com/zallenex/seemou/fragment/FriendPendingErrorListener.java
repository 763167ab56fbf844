/*
 * Receives failures of the pending-friend check and does nothing, so the stored NEW_FRIEND flag
 * and the menu badge stay as they were.
 */
package com.zallenex.seemou.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FriendPendingErrorListener implements Response.ErrorListener {
	final UserProfileFragment profileFragment;
	
	FriendPendingErrorListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
