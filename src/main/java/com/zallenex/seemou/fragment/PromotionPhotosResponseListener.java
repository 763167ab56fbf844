/*
 * Parses the photo JSON array into PhotoEntry objects appended to PhotoGridFragment's list, then
 * refreshes the grid and hides the loading indicators.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.android.volley.Response.Listener;
import com.zallenex.seemou.classes.PhotoEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PromotionPhotosResponseListener implements Listener<JSONArray>
{
	final PhotoGridFragment fragment;
	
	PromotionPhotosResponseListener(final PhotoGridFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(JSONArray response)
	{
		try
		{
			// Each element must hold photo_id, place_id, imgurl and imgurl_thumb. A missing key
			// throws and ends the loop: earlier photos stay, but the grid is not notified and the
			// progress bar stays visible.
			for (int i = 0; i < response.length(); i++)
			{
				JSONObject jsonObj;
				jsonObj = response.getJSONObject(i);
				String id = jsonObj.getString("photo_id");
				String placesId = jsonObj.getString("place_id");
				String imgUrl = jsonObj.getString("imgurl");
				String imgUrlThumb = jsonObj.getString("imgurl_thumb");
				PhotoEntry photoEntry = new PhotoEntry(id, placesId, imgUrl, imgUrlThumb);
				fragment.photos.add(photoEntry);
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.progressBar.setVisibility(View.GONE);
			fragment.swipeRefresh.setRefreshing(false);
			
			// An empty array reaches here with nothing added and shows the no-result layout.
			if (fragment.photos.isEmpty())
			{
				fragment.noResultLayout.setVisibility(View.VISIBLE);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
