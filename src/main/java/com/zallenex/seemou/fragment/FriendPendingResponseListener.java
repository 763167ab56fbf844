/*
 * Stores whether the server reports new pending friend requests in the NEW_FRIEND preference, then
 * has the activity rebuild its options menu, which reads that preference to show or hide the
 * badge.
 */
package com.zallenex.seemou.fragment;

import com.zallenex.seemou.SessionPrefs;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class FriendPendingResponseListener implements Response.Listener {
	final UserProfileFragment profileFragment;

	FriendPendingResponseListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onResponse(Object response)
	{
		handleFriendPending((JSONObject) response);
	}
	
	public void handleFriendPending(JSONObject response)
	{
		try
		{
			response.getString("friend_pending_count");
			String hasNewPending = response.getString("friend_pending");
			boolean newPending = false;
			// Only the exact string "true" sets the flag; anything else stores false.
			if(hasNewPending.equals("true")) {
				newPending = true;
			}
				
			// A detached fragment has no activity, so the result is dropped.
			if(this.profileFragment.getActivity() != null) {
				SessionPrefs.putBooleanPref(this.profileFragment.getActivity(), "NEW_FRIEND", newPending);
				this.profileFragment.getActivity().invalidateOptionsMenu();
			}
		}
		catch(JSONException je)
		{
			je.printStackTrace();
		}
	}

}
