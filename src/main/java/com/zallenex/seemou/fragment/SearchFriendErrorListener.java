package com.zallenex.seemou.fragment;

import com.a.a.ac;

/**
 * Search failures are ignored; the list stays empty after the clear.
 */
class SearchFriendErrorListener implements com.a.a.w{

	final SearchFriendFragment fragment;
	
	 SearchFriendErrorListener(SearchFriendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(ac error) {
		
	}
}
