package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.UserActivityEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Parses the friend activity page, then sets the no-result text and the button state.
 */
class FriendActivityResponseListener implements Response.Listener{
	
	final FriendProfileFragment fragment;

	FriendActivityResponseListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handleActivityResponse((JSONObject) response);
	}
	
	public void handleActivityResponse(JSONObject jResponse){
		JSONArray jActivities;
		// Codes 1010, 1011 and 1012 mean no activity is shown; any other code reads the "activity"
		// array.
		boolean publicProfile=true;
		
		try {
			String sCode = jResponse.getString("code");
			// Read before the code checks, so a response missing "is_friend" is dropped whole,
			// with no UI change.
			String sIsFriend = jResponse.getString("is_friend");
			
			if(sCode.equals("1010")){
				//This user has a private profile
				fragment.noResultText.setText(fragment.getActivity().getString(R.string.friend_private));
				fragment.noResultSubText.setText("");
				publicProfile = false;
			}
			
			if(sCode.equals("1011") || sCode.equals("1012")){
				//Only for friends
				fragment.noResultText.setText(fragment.getActivity().getString(R.string.friend_only_friend));
				fragment.noResultSubText.setText("");
				publicProfile = false;
			}
			
			if(publicProfile){
				jActivities = jResponse.getJSONArray("activity");
				
				for(int i=0; i<jActivities.length(); i++){
					JSONObject jActivity = jActivities.getJSONObject(i);
					
					String actionId = jActivity.getString("action_id");
					String placeId = jActivity.getString("place_id");
					String promotionId = jActivity.getString("promotion_id");
					String rewardId = jActivity.getString("reward_id");
					String description = jActivity.getString("description");
					String humanTime = jActivity.getString("human_time");
					
					UserActivityEntry activity = new UserActivityEntry();
					activity.setActionId(actionId);
					activity.setPlaceId(placeId);
					activity.setPromotionId(promotionId);
					activity.setRewardId(rewardId);
					activity.setDescription(description);
					activity.setHumanTime(humanTime);
					
					fragment.activities.add(activity);
				}
				// An empty page ends the paging; a private profile keeps loading set as well
				fragment.loading = jActivities.length() == 0;
			}
			
			
			// The list is cleared only for a new view, so the empty view only shows when no page has
			// brought any activity.
			if(fragment.activities.isEmpty()){
				//No activity
				fragment.noResultLayout.setVisibility(View.VISIBLE);
			}
			
			fragment.activityAdapter.notifyDataSetChanged();
			fragment.mainProgressBar.setVisibility(View.GONE);
			// The footer is removed only when a footer is present; this fragment never adds
			// one.
			if(fragment.activityList.getFooterViewsCount()>0){
				fragment.activityList.removeFooterView(fragment.loadingFooter);
			}
			
			//Update action button
			fragment.isFriend = true;
			if(sIsFriend.equals("false")){
				fragment.isFriend = false;
				//Turn the button into an add button
				fragment.actionText.setText(fragment.getActivity().getString(R.string.button_add));
				fragment.actionLayout.setBackgroundColor(fragment.getResources().getColor(
						android.R.color.holo_green_light));
			}
			fragment.updateActionLayout();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
