/*
 * Turns the outlet details JSON from Volley into an OutletEntry on the fragment and then refreshes
 * its views. onResponse casts the response to JSONObject and handleOutletResponse does the
 * mapping, but only while the fragment is attached. The user's own rating is written to the
 * fragment before the rest is read; the outlet id and name come from the fragment, not from the
 * JSON.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.BusinessHour;
import com.zallenex.seemou.classes.OutletEntry;
import com.zallenex.seemou.classes.SelectableItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Maps the outlet JSON into an OutletEntry and fills the fragment.
 */
class OutletDetailsResponseListener implements Response.Listener {
	final OutletDetailsFragment outerFragment;
	
	OutletDetailsResponseListener(OutletDetailsFragment f) {
		outerFragment = f;
	}
	
	@Override
	public void onResponse(Object response) {
		handleOutletResponse((JSONObject) response);
	}

	/**
	 * Each getString and getJSONArray here throws JSONException when its key is absent, which ends
	 * the whole mapping: the stack trace is printed and the fragment keeps its hidden content and
	 * visible progress bar. Only business_hour is optional.
	 */
	public void handleOutletResponse(JSONObject response) {
		try {
            if (outerFragment.getActivity() != null) {
            	String description = response.getString("description");
    			String address = response.getString("address");
    			String phoneOffice = response.getString("phone_office");
    			String phoneMobile = response.getString("phone_mobile");
    			String latitude = response.getString("latitude");
    			String longitude = response.getString("longitude");
    			String rating = response.getString("average_rating");
    			// Written straight to the fragment, so it has already changed even if a later key
    			// turns out to be absent.
    			outerFragment.userRating = response.getString("user_rating");
    			String photoUrl = response.getString("img_url");
    			String thumbnailUrl = response.getString("thumb_url");
    			String category = response.getString("parent_category");
    			String zh_category = response.getString("ch_parent_category");
    			
    			JSONArray categories = response.getJSONArray("category");
    			String child_category_id, child_category_name, child_category_zh_name;
    			
    			ArrayList<SelectableItem> selectableItems = new ArrayList<SelectableItem>();
    			
    			JSONObject objCategory;
    			// Each child category becomes an unselected SelectableItem.
    			for (int i = 0; i < categories.length(); i++) {
    				objCategory = categories.getJSONObject(i);
    				child_category_id = objCategory.getString("id");
    				child_category_name = objCategory.getString("name");
    				child_category_zh_name = objCategory.getString("ch_name");
    				selectableItems.add( new SelectableItem(child_category_id, child_category_name, child_category_zh_name, false) );
    			}
    			
    			JSONArray businessHours;
    			ArrayList<BusinessHour> operatingHours = new ArrayList<BusinessHour>();
    			
    			// Without a business_hour array the outlet gets an empty list, and
    			// updateBusinessHours then builds only the first block with its default cells.
    			if (response.has("business_hour")) {
    				businessHours = response.getJSONArray("business_hour");
        			
        			boolean always_open, close;
        			
        			JSONObject objBusinessHour;
        			for (int i = 0; i < businessHours.length(); i++) {
        				objBusinessHour = businessHours.getJSONObject(i);
        				always_open = false;
        				close = false;
        				
        				String day = objBusinessHour.getString("day");
        				String open_time = objBusinessHour.getString("open_time");
        				String close_time = objBusinessHour.getString("close_time");
        				String always_open_str = objBusinessHour.getString("always_open");
        				String close_str = objBusinessHour.getString("close");
        				
        				// Only the exact text "true" sets a flag; values such as "1" or "yes"
        				// leave it false.
        				if (always_open_str.equals("true")) {
        					always_open = true;
        				}
        				if (close_str.equals("true")) {
        					close = true;
        				}
        				
        				// Times are stored as returned; updateBusinessHours later shows their
        				// first five characters.
        				operatingHours.add(new BusinessHour(day, open_time, close_time, always_open, close));
        			}
    			}
    			
    			// A new OutletEntry replaces the previous one on each response, so nothing from an
    			// earlier fetch carries over.
    			outerFragment.outlet = new OutletEntry();
    			outerFragment.outlet.setId(outerFragment.outletId);
    			outerFragment.outlet.setName(outerFragment.outletName);
    			outerFragment.outlet.setImageUrl(photoUrl);
    			outerFragment.outlet.setThumbUrl(thumbnailUrl);
    			outerFragment.outlet.setAddress(address);
    			outerFragment.outlet.setDetails(description);
    			outerFragment.outlet.setMobilePhone(phoneMobile);
    			outerFragment.outlet.setOfficePhone(phoneOffice);
    			outerFragment.outlet.setRating(rating);
    			outerFragment.outlet.setLatitude(latitude);
    			outerFragment.outlet.setLongitude(longitude);
    			outerFragment.outlet.setChildCategories(selectableItems);
    			outerFragment.outlet.setBusinessHours(operatingHours);
    			outerFragment.outlet.setCategory(category);
    			outerFragment.outlet.setCategoryZh(zh_category);
    			
    			// populateViews runs before the content is shown, and the loading indicators are
    			// cleared last.
    			outerFragment.populateViews();
    			outerFragment.mainLayout.setVisibility(View.VISIBLE);
        		outerFragment.progressBar.setVisibility(View.GONE);
        		outerFragment.swipeRefresh.setRefreshing(false);
            }
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
