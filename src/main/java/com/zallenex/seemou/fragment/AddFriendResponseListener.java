package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONObject;

/**
 * Any response counts as success; shows a toast and marks the request pending.
 */
class AddFriendResponseListener implements com.a.a.x{


	final FriendProfileFragment fragment;
	
	AddFriendResponseListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(Object response) {
		handleAddFriendResponse((JSONObject) response);
	}
	
	public void handleAddFriendResponse(JSONObject jResponse){
		a.a.a.a.a.d.a(fragment.l(), 
				fragment.l().getString(R.string.success_json_add_friend), 
				a.a.a.a.a.i.c).b();
		fragment.smallProgressBar.setVisibility(View.GONE);
		fragment.actionText.setVisibility(View.VISIBLE);
		// isFriend is left false, so another click sends another add request.
		fragment.actionText.setText(fragment.l().getString(R.string.tv_friend_pending));
	}
}
