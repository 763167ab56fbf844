/*
 * Handles one page of events. It first clears the fragment's pending request so that the next page
 * may load. It then parses each JSON object into an EventEntry appended to the shared events list
 * and sets the no-result view. Finally it notifies the adapter and stops the progress and swipe
 * indicators.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zallenex.seemou.classes.EventEntry;
import com.android.volley.Response;

/**
 * Appends one page of events into the fragment's list.
 */
class EventsResponseListener implements Response.Listener {

	final EventListFragment fragment;

	EventsResponseListener(EventListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(Object response) {
		// Cleared before parsing, so even a page that fails to parse no longer blocks the
		// next-page load.
		fragment.request = null;
		parseEvents((JSONArray) response);
	}

	public void parseEvents(JSONArray response) {
		try {
			// Each object must have id, name, address and distance; a missing key throws
			// JSONException, which stops the loop and skips the view updates, leaving rows already
			// added unnotified and the progress bar visible.
			for (int i = 0; i < response.length(); i++) {
				JSONObject event = response.getJSONObject(i);
				EventEntry eventItem = new EventEntry();
				
				eventItem.setId(event.getString("id"));
				eventItem.setName(event.getString("name"));
				eventItem.setAddress(event.getString("address"));
				eventItem.setDistance(event.getString("distance"));
				
				// A missing or null "photo" reads as null and leaves both image URLs empty.
				JSONObject photo = event.optJSONObject("photo");
				if (photo != null && !photo.equals("null")) {
					eventItem.setPhotoUrl(photo.getString("imgurl"));
					eventItem.setThumbUrl(photo.getString("imgurl_thumb"));
				} else {
					eventItem.setPhotoUrl("");
					eventItem.setThumbUrl("");
				}
					
				fragment.events.add(eventItem);
			}
			// Shows the no-result view only for an empty first page; e.g. an empty page 3 after 20
			// rows keeps the 20 rows and hides the view.
			if (fragment.events.size() == 0 && fragment.page == 1) {
				fragment.noResultLayout.setVisibility(View.VISIBLE);
			} else {
				fragment.noResultLayout.setVisibility(View.GONE);
			}
			
			fragment.adapter.notifyDataSetChanged();
			fragment.progressBar.setVisibility(View.GONE);
			if (fragment.swipeRefresh.isRefreshing()) {
				fragment.swipeRefresh.setRefreshing(false);
				fragment.listView.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
