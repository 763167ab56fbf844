package com.zallenex.seemou.fragment;

import com.a.a.ac;
import com.zallenex.seemou.SessionPrefs;

/**
 * Errors go to the shared session handler; the progress bar stays visible.
 */
class FriendRequestErrorListener implements com.a.a.w{

	final FriendRequestFragment fragment;
	
	FriendRequestErrorListener(FriendRequestFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(ac error) {
		if(error !=null){
			SessionPrefs.handleError(error);
		}
	}
	
}
