package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;


/**
 * Ends the loading state and rolls the page back, so the next scroll asks for the failed page
 * again; the null check covers a view not yet created.
 */
class FriendActivityErrorListener implements Response.ErrorListener{

	final FriendProfileFragment fragment;
	
	FriendActivityErrorListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.loading = false;
		fragment.page--;
		if(fragment.mainProgressBar != null)
			fragment.mainProgressBar.setVisibility(View.GONE);
	}

}
