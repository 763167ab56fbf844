/*
 * Turns the outlet JSON array into OutletEntry objects appended to the fragment's list, then
 * refreshes the adapter and hides the loading indicators.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.android.volley.Response.Listener;
import com.zallenex.seemou.classes.OutletEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PromotionOutletsResponseListener implements Listener<JSONArray>
{
	final PromotionOutletListFragment fragment;
	
	PromotionOutletsResponseListener(final PromotionOutletListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(
		JSONArray outletArray)
	{
		try
		{
			// A JSONException on any element, such as a missing "outlet_address", stops the loop:
			// earlier outlets stay in the list, but the adapter, progress bar and spinner are not
			// updated.
			for (int i = 0; i < outletArray.length(); i++)
			{
				JSONObject outlet = outletArray.getJSONObject(i);
				String outletId = outlet.getString("outlet_id");
				String outletName = outlet.getString("outlet_name");
				String outletAddress = outlet.getString("outlet_address");
				String imgUrl = "";
				String thumbUrl = "";
				
				JSONArray photo = outlet.getJSONArray("photo");
				
				// Only the first photo is used; an outlet with an empty photo array still gets an
				// entry, with its image URLs at their initial values.
				if (photo.length() > 0)
				{
					JSONObject photosObject = (JSONObject) photo.get(0);
					imgUrl = photosObject.getString("imgurl");
					thumbUrl = photosObject.getString("imgurl_thumb");
				}
				
				OutletEntry outletEntry = new OutletEntry(outletId, outletName, imgUrl, thumbUrl);
				outletEntry.setAddress(outletAddress);
				
				fragment.outlets.add(outletEntry);
			}
			fragment.adapter.notifyDataSetChanged();
			fragment.progressBar.setVisibility(View.GONE);
			fragment.swipeRefresh.setRefreshing(false);
			
			if (fragment.outlets.isEmpty())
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
