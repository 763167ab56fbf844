/*
 * Success callback for the unfriend request. It hides the spinner, clears isFriend and turns the
 * action button back into a green add button with its text visible.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONObject;
import com.android.volley.Response;

class RemoveFriendResponseListener implements Response.Listener{

	final FriendProfileFragment fragment;
	
	RemoveFriendResponseListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleRemoveFriendResponse((JSONObject) response);
	}
	
	public void handleRemoveFriendResponse(JSONObject jResponse){
		fragment.smallProgressBar.setVisibility(View.GONE);
		
		// Clearing isFriend means the next tap on the button calls addFriend; the reply body is
		// not read.
		fragment.isFriend = false;
		fragment.actionLayout.setBackgroundColor(fragment.getResources().getColor(
				android.R.color.holo_green_light));
		fragment.actionText.setText(fragment.getActivity().getString(R.string.button_add));
		fragment.actionText.setVisibility(View.VISIBLE);
	}
}
