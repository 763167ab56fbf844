package com.zallenex.seemou.fragment;

import com.a.a.ac;

/**
 * Errors from the points request are ignored; the texts stay as inflated.
 */
class FriendPointsErrorListener implements com.a.a.w{

	final FriendProfileFragment fragment;
	
	FriendPointsErrorListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(ac error) {
		
	}

}
