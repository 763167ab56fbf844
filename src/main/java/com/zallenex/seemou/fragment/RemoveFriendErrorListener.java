package com.zallenex.seemou.fragment;

import com.a.a.ac;

/**
 * Ignores failures, so the small progress bar keeps spinning and the label stays hidden.
 */
class RemoveFriendErrorListener implements com.a.a.w{

	final FriendProfileFragment fragment;
	
	 RemoveFriendErrorListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(ac error) {
	
	}

}
