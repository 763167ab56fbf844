package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.FriendEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Marks or removes Facebook friends by the server's friendship status.
 */
class FriendRequestResponseListener implements Response.Listener{


	final FriendRequestFragment fragment;
	
	FriendRequestResponseListener(FriendRequestFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleFriendRequestsResponse((JSONArray) response);
	}
	
	public void handleFriendRequestsResponse(JSONArray jRequests){
		try {
			for(int i=0; i<jRequests.length(); i++){
				JSONObject jObj = jRequests.getJSONObject(i);
				
				FriendEntry request = new FriendEntry();
				request.setUserId(jObj.getString("id"));
				// The Facebook id is kept in the note field; matching against friendList is done
				// on it.
				request.setFacebookId(jObj.getString("facebook_id"));
				request.setFullName(jObj.getString("first_name")+
						" "+
						jObj.getString("last_name"));
				request.setAvatarUrl(jObj.getString("avatar_imgurl"));
				
				String sFriendStatus = jObj.getString("status");
				if(sFriendStatus.equals("pending")){
					// 2 means pending, any other status is 1.
					request.setStatus(2);
				}else{
					request.setStatus(1);
				}
				
				// requestList is never cleared, so a second fetch adds duplicates.
				fragment.requestList.add(request);
			}
			
			if(!fragment.requestList.isEmpty()){
				for(int i=0; i<fragment.requestList.size(); i++){ //Request list
					String facebookID = ((FriendEntry)fragment.requestList.get(i)).getFacebookId();
					
					for(int j=0; j<fragment.friendList.size(); j++){ //Friend list
						if(facebookID.equals(((FriendEntry)fragment.friendList.get(j)).getFacebookId())){
							if(((FriendEntry)fragment.requestList.get(i)).getStatus() == 2){
								((FriendEntry)fragment.friendList.get(j)).setStatus(2);
							}else{
								// An accepted friend is dropped from the list; the break stops the
								// loop, so the index shift after removal does no harm.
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
