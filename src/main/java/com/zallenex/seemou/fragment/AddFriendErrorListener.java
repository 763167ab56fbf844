package com.zallenex.seemou.fragment;

import android.view.View;

import com.a.a.ac;
import com.zallenex.seemou.R;

/**
 * Restores the label and tells the user the request failed.
 */
class AddFriendErrorListener implements com.a.a.w{

	final FriendProfileFragment fragment;
	
	AddFriendErrorListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(ac error) {
		fragment.smallProgressBar.setVisibility(View.GONE);
		fragment.actionText.setVisibility(View.VISIBLE);
		a.a.a.a.a.d.a(fragment.l(), 
				fragment.l().getString(R.string.error_json_post_general), 
				a.a.a.a.a.i.a).b();
		
		// Logs the error message with the "Error: " tag.
		com.a.a.ad.c("Error: ", error.getMessage());
	}

}
