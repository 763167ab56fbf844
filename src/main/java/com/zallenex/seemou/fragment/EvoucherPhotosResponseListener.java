/*
 * Volley success callback for the photos request. It replaces the fragment's photos with
 * PhotoEntry objects built from the JSON "photo" array, then refreshes the adapter and hides both
 * loading indicators.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.PhotoEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class EvoucherPhotosResponseListener implements Response.Listener {
	
	final EvoucherPhotosFragment fragment;
	
	EvoucherPhotosResponseListener(EvoucherPhotosFragment frag) {
		fragment = frag;
		
	}
	
	@Override
	public void onResponse(Object response) {
		parsePhotos((JSONObject) response);
	}
	
	public void parsePhotos(JSONObject response) {
		
		try {
			
			JSONArray photoArray = response.getJSONArray("photo");
			// Clearing only after the array lookup has worked means a response with no "photo"
			// array leaves the current photos alone. Any response that does parse replaces the
			// list instead of adding to it, so no photo appears twice.
			fragment.photos.clear();
			for (int i=0; i<photoArray.length(); i++) {
				
				JSONObject photo = photoArray.getJSONObject(i);
				
				String id = photo.getString("id");
				String imgUrl = photo.getString("imgurl");
				String thumbUrl = photo.getString("thumburl");
				// A missing id, imgurl, thumburl or caption throws, and the list is then left
				// holding only the entries parsed so far.
				String caption = photo.getString("caption");
				
				PhotoEntry photoItem = new PhotoEntry(id, "", imgUrl, thumbUrl);
				photoItem.setCaption(caption);
				
				fragment.photos.add(photoItem);
			}
			
			fragment.photoAdapter.notifyDataSetChanged();
			fragment.progressBar.setVisibility(View.GONE);
			fragment.swipeContainer.setRefreshing(false);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
