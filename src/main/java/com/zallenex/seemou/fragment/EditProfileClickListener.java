/*
 * Opens the edit-profile screen: on click it adds a new EditProfileFragment over R.id.container
 * with tag "EDIT_PROFILE" and pushes the transaction on the back stack, so Back removes it.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import android.support.v4.app.FragmentTransaction;

class EditProfileClickListener implements View.OnClickListener {
	final UserProfileFragment profileFragment;
	EditProfileClickListener(UserProfileFragment profileFragment) {
		super();
		this.profileFragment = profileFragment;
	}

	@Override
	public void onClick(View view) {
		FragmentTransaction ft = profileFragment.getActivity().getSupportFragmentManager().beginTransaction();
		ft.addToBackStack(null);
		ft.add(R.id.container, EditProfileFragment.newInstance(),"EDIT_PROFILE").commit();
	}
}
