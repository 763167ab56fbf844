package com.zallenex.seemou.fragment;

/**
 * Ignores points errors, so the last shown values stay.
 */
class PointsErrorListener implements com.a.a.w {
	final UserProfileFragment profileFragment;
	
	PointsErrorListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void a(com.a.a.ac error) {
		
	}

}
