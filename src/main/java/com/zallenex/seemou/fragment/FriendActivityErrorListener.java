package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;


/**
 * Only hides the main progress bar; the null check covers a view not yet created.
 */
class FriendActivityErrorListener implements Response.ErrorListener{

	final FriendProfileFragment fragment;
	
	FriendActivityErrorListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if(fragment.mainProgressBar != null)
			fragment.mainProgressBar.setVisibility(View.GONE);
	}

}
