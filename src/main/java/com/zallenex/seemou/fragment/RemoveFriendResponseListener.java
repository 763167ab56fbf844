package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * Any response counts as success; its body is not read.
 */
class RemoveFriendResponseListener implements com.a.a.x{

	final FriendProfileFragment fragment;
	
	RemoveFriendResponseListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(Object response) {
		handleRemoveFriendResponse((JSONObject) response);
	}
	
	public void handleRemoveFriendResponse(JSONObject jResponse){
		fragment.smallProgressBar.setVisibility(View.GONE);
		
		// Next click on the button calls addFriend.
		fragment.isFriend = false;
		fragment.actionLayout.setBackgroundColor(fragment.m().getColor(
				android.R.color.holo_green_light));
		fragment.actionText.setText(fragment.l().getString(R.string.button_add));
		fragment.actionText.setVisibility(View.VISIBLE);
	}
}
