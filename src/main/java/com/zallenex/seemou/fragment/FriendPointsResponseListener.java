/*
 * Success callback for the friend points request. It reads current_point and accumulated_point as
 * strings and writes them into the two header text views of FriendProfileFragment.
 */
package com.zallenex.seemou.fragment;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class FriendPointsResponseListener implements Response.Listener{

	final FriendProfileFragment fragment;
	
	FriendPointsResponseListener(FriendProfileFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		handlePointsResponse((JSONObject) response);
	}
	
	public void handlePointsResponse(JSONObject jResponse){
		try {
			String sCurrentPoint = jResponse.getString("current_point");
			String sAccumulatedPoint = jResponse.getString("accumulated_point");
			// Both keys are read before any text is set, so a missing key changes neither view.
			fragment.currentPointsText.setText(sCurrentPoint);
			fragment.accumulatedPointsText.setText(sAccumulatedPoint);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
