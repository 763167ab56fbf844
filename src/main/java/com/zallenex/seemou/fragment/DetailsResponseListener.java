/*
 * Reads the promotion's image URLs and description from a details response, passes them to the
 * fragment's updateViews, then stops both loading indicators.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class DetailsResponseListener implements Response.Listener {

	final PromotionDetailsTabFragment fragment;

	DetailsResponseListener(final PromotionDetailsTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object object) {
		parseDetails((JSONObject) object);
	}

	@SuppressWarnings("unchecked")
	public void parseDetails(JSONObject jsonObject) {
		try {
			String imgUrl, secondImgUrl, description;
			imgUrl = jsonObject.getString("imgurl_thumb");
			secondImgUrl = jsonObject.getString("secondary_imgurl");
			description = jsonObject.getString("description");
			// The value is discarded, but getString still throws when end_date is absent, so such
			// a response updates no views and only logs the trace.
			jsonObject.getString("end_date");
			ArrayList brochureList = new ArrayList();
			
			fragment.updateViews(imgUrl, secondImgUrl, description, brochureList);

			fragment.swipeLayout.setRefreshing(false);
			fragment.progressBar.setVisibility(View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
