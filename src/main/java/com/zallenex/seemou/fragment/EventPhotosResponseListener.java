/*
 * Parses the photo array into the fragment's shared photos list. It then refreshes the grid, stops
 * the progress and refresh indicators, and shows the no-result view if the list is still empty.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zallenex.seemou.classes.PhotoEntry;
import com.android.volley.Response;

/**
 * Appends the fetched photos as PhotoEntry items, with the caption set after construction.
 */
class EventPhotosResponseListener implements Response.Listener {

	final EventPhotoFragment fragment;
	
	EventPhotosResponseListener(EventPhotoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(Object response) {
		parsePhotos((JSONArray) response);
	}

	public void parsePhotos(JSONArray response) {
		try {
			// Each element must have id, imgurl, imgurl_thumb and caption; a missing key throws
			// JSONException, which ends the loop and skips the updates below, so the progress bar
			// stays shown and rows already added are not yet notified.
			for (int i = 0; i < response.length(); i++) {
				JSONObject photo = response.getJSONObject(i);
				String photoId = photo.getString("id");
				String photoFullUrl = photo.getString("imgurl");
				String photoThumbUrl = photo.getString("imgurl_thumb");
				String photoDescription = photo.getString("caption");
				
				PhotoEntry entry = new PhotoEntry(photoId, "", photoFullUrl, photoThumbUrl);
				entry.setCaption(photoDescription);
				fragment.photos.add(entry);
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.progressBar.setVisibility(View.GONE);
			fragment.swipeRefresh.setRefreshing(false);
			
			// Checked after appending, so the view shows only when nothing at all is loaded; it is
			// not hidden here when photos do arrive.
			if (fragment.photos.isEmpty()) {
				fragment.noResultLayout.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
