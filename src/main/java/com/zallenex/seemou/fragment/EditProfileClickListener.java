package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

/**
 * Opens the edit profile screen on the back stack, tagged "EDIT_PROFILE" so it can be looked up.
 */
class EditProfileClickListener implements View.OnClickListener {
	final UserProfileFragment profileFragment;
	EditProfileClickListener(UserProfileFragment profileFragment) {
		super();
		this.profileFragment = profileFragment;
	}

	@Override
	public void onClick(View view) {
		android.support.v4.app.as ft = profileFragment.l().f().a();
		ft.a((String)null);
		ft.a(R.id.container, EditProfileFragment.newInstance(),"EDIT_PROFILE").a();
	}
}
