package com.zallenex.seemou.fragment;

import android.view.View;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.zallenex.seemou.classes.FriendEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for a friends graph response; it appends each friend to the outer fragment's list and
 * moves to the friend status lookup only when at least one friend is held.
 */
class FriendsGraphCallback implements GraphRequest.Callback{

  // Used to access member data of the external class
  final FacebookFriendsFragment fragment;
  
  FriendsGraphCallback(FacebookFriendsFragment facebookFriendsFragment) {
    fragment = facebookFriendsFragment;
  }

  @Override
  public void onCompleted(GraphResponse response)
  {
      // Any error leaves the list, the adapter and the progress bar as they were.
      if(response.getError()==null)
      {
          try {
              JSONArray friendList = response.getJSONObject().getJSONArray("data");
              for(int i = 0; i < friendList.length() ; i++)
              {
                  JSONObject friend = friendList.getJSONObject(i);
                  String fName = friend.getString("name");
                  String fId = friend.getString("id");
                  // The picture URL is built from the id alone, e.g. id 42 gives
                  // .../42/picture?type=large.
                  String fImage = "https://graph.facebook.com/"+fId+"/picture?type=large";
                  FriendEntry item = new FriendEntry();
                  item.setFacebookId(fId);
                  item.setFullName(fName);
                  item.setAvatarUrl(fImage);
                  
                  fragment.friendList.add(item);
              }
              
              // If the friend list is NOT empty, fetch each friend's status from the server
              if (!fragment.friendList.isEmpty())
                fragment.fetchFriendStatuses();
              
              // Refresh the list view
              fragment.friendAdapter.notifyDataSetChanged();
              fragment.progressBar.setVisibility(View.INVISIBLE);

          } catch (JSONException e) {
              // A malformed entry aborts the loop, so items added before it stay in the list and
              // the progress bar stays visible.
              e.printStackTrace();
          }
      }
  }

}
