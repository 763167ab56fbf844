/*
 * Turns the JSON array from the pending friend request call into FriendEntry items appended to the
 * owning PendingFriendRequestFragment's requests list, then redraws its adapter and stops both
 * spinners. Nothing is cleared here, because loadRequests empties the list before each call.
 */
package com.zallenex.seemou.fragment;

import com.zallenex.seemou.classes.FriendEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class PendingFriendRequestResponseListener implements Response.Listener {

  // Used to access member variables and method of the external class
  final PendingFriendRequestFragment fragment;
  
  PendingFriendRequestResponseListener(PendingFriendRequestFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object response) {

    parseRequests((JSONArray) response);
  }

  /**
   * Parse the array of friend requests and add them to the list
   */
  public void parseRequests(JSONArray response) {
    try {

      for (int i = 0; i < response.length(); i++) {
        JSONObject jsonObj = response.getJSONObject(i);

        FriendEntry friend = new FriendEntry();
        // Each row names the requesting user by user_id, where the friends list response uses id.
        friend.setUserId(jsonObj.getString("user_id"));
        friend.setFullName(jsonObj.getString("first_name") + " "
            + jsonObj.getString("last_name"));
        friend.setAvatarUrl(jsonObj.getString("avatar_imgurl"));

        fragment.requests.add(friend);

      }

      if (fragment.requests.isEmpty()) {
      } 
      
      // Update the list view
      fragment.adapter.notifyDataSetChanged();
      fragment.progressBar.setVisibility(android.view.View.GONE);
      fragment.swipeRefresh.setRefreshing(false);

    } catch (JSONException e) {
      // Rows parsed before a missing field stay in the list, but the adapter is not told.
      e.printStackTrace();
    }
  }


}
