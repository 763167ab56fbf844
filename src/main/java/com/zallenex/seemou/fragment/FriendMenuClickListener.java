/*
 * Opens the friends pager from the menu's custom action view. It starts on tab 1 when the profile
 * fragment's hasNewFriend flag is set and on tab 0 otherwise, and pushes the transaction on the
 * back stack.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import android.support.v4.app.FragmentTransaction;

class FriendMenuClickListener implements View.OnClickListener {
	final UserProfileFragment profileFragment;
	
	FriendMenuClickListener(UserProfileFragment profileFragment){
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onClick(View v) {
		int defaultTab = profileFragment.hasNewFriend?1:0;
		FragmentTransaction ft = profileFragment.getActivity().getSupportFragmentManager().beginTransaction();
		ft.addToBackStack(null);
		ft.add(R.id.container, FriendsPagerFragment.newInstance(defaultTab)).commit();
	}

}
