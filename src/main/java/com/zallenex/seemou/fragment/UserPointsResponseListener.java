/*
 * Copies the current and accumulated point totals from the points response into the profile
 * header's two text views, as the server sent them.
 */
package com.zallenex.seemou.fragment;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class UserPointsResponseListener implements Response.Listener {
	final UserProfileFragment profileFragment;

	UserPointsResponseListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onResponse(Object response)
	{
		handlePointsResponse((JSONObject) response);
	}
	
	public void handlePointsResponse(JSONObject response)
	{
		try
		{
			// Both keys are read before either view is set, so a missing key leaves both views
			// unchanged.
			String currentPoints = response.getString("current_point");
			String accumulatedPoints = response.getString("accumulated_point");
			
			profileFragment.currentPointsView.setText(currentPoints);
			profileFragment.accumulatedPointsView.setText(accumulatedPoints);
		}
		catch(JSONException je)
		{
			je.printStackTrace();
		}
	}

}
