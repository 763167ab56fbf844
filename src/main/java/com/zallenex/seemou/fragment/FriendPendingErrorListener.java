package com.zallenex.seemou.fragment;

/**
 * Ignores errors, so the stored NEW_FRIEND flag keeps its last value.
 */
class FriendPendingErrorListener implements com.a.a.w {
	final UserProfileFragment profileFragment;
	
	FriendPendingErrorListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void a(com.a.a.ac error) {
		
	}

}
