/*
 * Volley success callback for the add-friend request. It casts the reply to a JSONObject, shows a
 * success crouton, restores the action text that addFriend hid, and relabels it as pending.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;

class AddFriendResponseListener implements Response.Listener{


	final FriendProfileFragment fragment;
	
	AddFriendResponseListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleAddFriendResponse((JSONObject) response);
	}
	
	public void handleAddFriendResponse(JSONObject jResponse){
		Crouton.makeText(fragment.getActivity(), 
				fragment.getActivity().getString(R.string.success_json_add_friend), 
				Style.INFO).show();
		fragment.smallProgressBar.setVisibility(View.GONE);
		fragment.actionText.setVisibility(View.VISIBLE);
		// The JSON body is not read, so any successful response counts as a sent request. isFriend
		// is left unchanged, so the click listener still routes taps to addFriend.
		fragment.actionText.setText(fragment.getActivity().getString(R.string.tv_friend_pending));
	}
}
