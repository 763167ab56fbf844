/*
 * Turns each object of the search reply array into a FriendEntry, joining first and last name with
 * a space and mapping the status string to a number. It adds each entry to the fragment's results,
 * then refreshes the adapter.
 */
package com.zallenex.seemou.fragment;

import com.zallenex.seemou.classes.FriendEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class SearchFriendResponseListener implements Response.Listener{


	final SearchFriendFragment fragment;
	
	SearchFriendResponseListener(SearchFriendFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleSearchResults((JSONArray) response);
	}
	
	public void handleSearchResults(JSONArray jSearchResults){
		try {
			for(int i = 0; i<jSearchResults.length(); i++){
				JSONObject jFriend = jSearchResults.getJSONObject(i);
				//Parse data
				String id = jFriend.getString("id");
				String firstName = jFriend.getString("first_name");
				String lastName = jFriend.getString("last_name");
				String email = jFriend.getString("email");
				String imgUrl = jFriend.getString("avatar_imgurl");
				//0 = not a friend, 1 = already friend, 2= pending
				int iStatus=0;
				String sStatus = jFriend.getString("status");
				// A status other than "pending" or "active" keeps the value 0, so that user is
				// shown as not a friend.
				if(sStatus.equals("pending"))
					iStatus=2;
				if(sStatus.equals("active"))
					iStatus=1;
				FriendEntry friend = new 
						FriendEntry(id, firstName+" "+lastName,
								email, imgUrl, iStatus);
				
				// A JSON error stops the loop at that entry; entries added before it stay, but the
				// adapter is not notified.
				fragment.results.add(friend);
			}
			
			fragment.searchAdapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
