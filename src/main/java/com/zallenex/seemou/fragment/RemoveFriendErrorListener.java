/*
 * Error callback paired with removeFriend in FriendProfileFragment; its body is empty, so a failed
 * unfriend request changes nothing here.
 */
package com.zallenex.seemou.fragment;

import com.android.volley.VolleyError;
import com.android.volley.Response;


class RemoveFriendErrorListener implements Response.ErrorListener{

	final FriendProfileFragment fragment;
	
	 RemoveFriendErrorListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	
	}

}
