package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.UserActivityEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Appends one page of activities to the shared list. It never clears the list, since refresh and a
 * new view do that.
 */
class UserActivityResponseListener implements Response.Listener {
	final UserProfileFragment profileFragment;

	UserActivityResponseListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onResponse(Object response)
	{
		// The cast assumes the request returns a JSONArray. Any other body throws
		// ClassCastException here.
		handleActivities((JSONArray) response);
	}
	
	public void handleActivities(JSONArray response)
	{
		try
		{
			// A missing key in any item aborts the rest. Earlier items stay added but unshown, and
			// the footer stays.
			for(int i=0;i<response.length();i++)
			{
				JSONObject activityObject = response.getJSONObject(i);
				String actionId = activityObject.getString("action_id");
				String placeId = activityObject.getString("place_id");
				String promotionId = activityObject.getString("promotion_id");
				String evoucherId = activityObject.getString("evoucher_id");
				String rewardId = activityObject.getString("reward_id");
				String title = activityObject.getString("description");
				String humanTime = activityObject.getString("human_time");
				
				UserActivityEntry activity = new UserActivityEntry();
				activity.setActionId(actionId);
				activity.setPlaceId(placeId);
				activity.setPromotionId(promotionId);
				activity.setEvoucherId(evoucherId);
				activity.setRewardId(rewardId);
				activity.setDescription(title);
				activity.setHumanTime(humanTime);
				// Entries go into the same list the adapter shows, so the adapter is notified once
				// the whole page is in.
				this.profileFragment.activities.add(activity);
			}
			
			// One notify per page, not per item, so the list redraws once.
			this.profileFragment.adapter.notifyDataSetChanged();
			// An empty page is the end of the feed: loading stays set, so no further page is asked
			this.profileFragment.loading = response.length() == 0;
	        this.profileFragment.progressBar.setVisibility(View.GONE);
	        
	        // The footer is only added while paging. This check keeps removal harmless on the
	        // first load.
	        if (this.profileFragment.listView.getFooterViewsCount() > 0){
	            //have footer view
	        	this.profileFragment.listView.removeFooterView(this.profileFragment.footerView);
	        }
		}
		catch(JSONException je)
		{
			// A parse failure leaves loading, the spinner and the footer unchanged, so paging may
			// stay stuck until a refresh.
			je.printStackTrace();
		}
	}

}
