package com.zallenex.seemou.fragment;

import com.zallenex.seemou.classes.FriendEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Handles one page of friends and appends it to the fragment's list.
 */
class FriendsResponseListener implements Response.Listener {

  // Used to access member variables and method of the external class
  final FriendsFragment fragment;

  FriendsResponseListener(FriendsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object response) {

    // The request is expected to return a JSON array; any other type throws ClassCastException.
    parseFriends((JSONArray) response);

  }

  /**
   * Parse the array of friends and add them to the list
   */
  public void parseFriends(JSONArray response) {
    try {

      for (int i = 0; i < response.length(); i++) {
        JSONObject jsonObj = response.getJSONObject(i);

        FriendEntry friend = new FriendEntry();
        friend.setUserId(jsonObj.getString("id"));
        friend.setFullName(jsonObj.getString("first_name") + " "
            + jsonObj.getString("last_name"));
        friend.setAvatarUrl(jsonObj.getString("avatar_imgurl"));

        fragment.friends.add(friend);
      }

      // An empty page is the end of the list: loading stays set, so no further page is asked
      fragment.loading = response.length() == 0;
      // Update the grid view list
      fragment.friendsAdapter.notifyDataSetChanged();
      fragment.progressBar.setVisibility(android.view.View.GONE);
      fragment.swipeRefresh.setRefreshing(false);

    } catch (JSONException e) {
      // A bad entry stops parsing, so the progress bar and refresh spinner stay on.
      e.printStackTrace();
    }
  }

}
