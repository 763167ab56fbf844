/*
 * Forwards a click on the add button to UserProfileFragment.addUpline, which checks the code and
 * sends the request.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class AddUplineClickListener implements View.OnClickListener {
	final UserProfileFragment profileFragment;
	
	AddUplineClickListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onClick(View view) {
		profileFragment.addUpline();
	}
}
