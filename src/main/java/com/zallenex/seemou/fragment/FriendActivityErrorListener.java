package com.zallenex.seemou.fragment;

import android.view.View;

import com.a.a.ac;

/**
 * Only hides the main progress bar; the null check covers a view not yet created.
 */
class FriendActivityErrorListener implements com.a.a.w{

	final FriendProfileFragment fragment;
	
	FriendActivityErrorListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(ac error) {
		if(fragment.mainProgressBar != null)
			fragment.mainProgressBar.setVisibility(View.GONE);
	}

}
