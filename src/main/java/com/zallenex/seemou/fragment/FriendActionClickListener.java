/*
 * Click handler for the profile's action button: it calls removeFriend when the fragment's
 * isFriend flag is set, and addFriend otherwise.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class FriendActionClickListener implements View.OnClickListener{

	final FriendProfileFragment fragment;
	
	FriendActionClickListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if(fragment.isFriend){
			fragment.removeFriend();
		}else{
			fragment.addFriend();
		}
	}
	
}
