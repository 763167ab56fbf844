/*
 * Error callback for the friend points request; it holds the fragment but takes no action, so the
 * points fields are left unchanged.
 */
package com.zallenex.seemou.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;


class FriendPointsErrorListener implements Response.ErrorListener{

	final FriendProfileFragment fragment;
	
	FriendPointsErrorListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
