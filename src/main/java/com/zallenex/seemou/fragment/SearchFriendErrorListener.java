/*
 * Error callback for the friend search request; its body is empty, so after a failed search the
 * result list stays empty, as searchFriends left it.
 */
package com.zallenex.seemou.fragment;

import com.android.volley.VolleyError;
import com.android.volley.Response;


class SearchFriendErrorListener implements Response.ErrorListener{

	final SearchFriendFragment fragment;
	
	 SearchFriendErrorListener(SearchFriendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
}
