/*
 * Parses the server's friend status array into FriendEntry objects in the fragment's statusList,
 * then merges them into friendList, the list the adapter shows. A matched friend whose status is
 * pending stays and is marked 2; a matched friend with any other status is removed from
 * friendList. Afterwards the adapter is refreshed and the progress bar hidden. A JSON error skips
 * both of those steps.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.FriendEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class FacebookFriendStatusResponseListener implements Response.Listener{


	final FacebookFriendsFragment fragment;
	
	FacebookFriendStatusResponseListener(FacebookFriendsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleFriendStatuses((JSONArray) response);
	}
	
	public void handleFriendStatuses(JSONArray jFriends){
		try {
			for(int i=0; i<jFriends.length(); i++){
				JSONObject jObj = jFriends.getJSONObject(i);
				
				FriendEntry request = new FriendEntry();
				request.setUserId(jObj.getString("id"));
				// Matching against friendList is done on the Facebook id.
				request.setFacebookId(jObj.getString("facebook_id"));
				request.setFullName(jObj.getString("first_name")+
						" "+
						jObj.getString("last_name"));
				request.setAvatarUrl(jObj.getString("avatar_imgurl"));
				
				String sFriendStatus = jObj.getString("status");
				// Only "pending" maps to 2; every other status string, including unknown ones,
				// maps to 1.
				if(sFriendStatus.equals("pending")){
					request.setStatus(2);
				}else{
					request.setStatus(1);
				}
				
				// statusList is never cleared, so a second fetch adds duplicates.
				fragment.statusList.add(request);
			}
			
			if(!fragment.statusList.isEmpty()){
				for(int i=0; i<fragment.statusList.size(); i++){ //Status list
					String facebookID = ((FriendEntry)fragment.statusList.get(i)).getFacebookId();
					
					// Example: status entries A (pending) and B (active) against friends [A, B, C]
					// give [A marked 2, C]. After a removal the inner loop breaks, so only the
					// first friend with that Facebook id is removed.
					for(int j=0; j<fragment.friendList.size(); j++){ //Friend list
						if(facebookID.equals(((FriendEntry)fragment.friendList.get(j)).getFacebookId())){
							if(((FriendEntry)fragment.statusList.get(i)).getStatus() == 2){
								((FriendEntry)fragment.friendList.get(j)).setStatus(2);
							}else{
								fragment.friendList.remove(j);
								break;
							}
							
						}						
					}
				}
			}
			
			
			fragment.friendAdapter.notifyDataSetChanged();
			fragment.progressBar.setVisibility(View.INVISIBLE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
