/*
 * Volley success callback for the outlets request. It turns the JSON "outlet" array into
 * OutletEntry objects and appends them to the fragment's shared outlets list. It then refreshes
 * the adapter and hides both loading indicators.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.OutletEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class EvoucherOutletsSuccessListener implements Response.Listener {

	final EvoucherOutletsFragment fragment;
	
	EvoucherOutletsSuccessListener(EvoucherOutletsFragment frag) {
		fragment = frag;
		
	}
	
	@Override
	public void onResponse(Object response) {
		loadOutlets((JSONObject) response);
	}
	
	public void loadOutlets(JSONObject response) {
		
		try {
			// Every entry needs id, name, address and imgurl_thumb, or a JSONException is thrown.
			// That skips the adapter refresh and the indicator reset, but entries added before it
			// stay in the list.
			JSONArray outletArray = response.getJSONArray("outlet");
			
			for (int i=0; i<outletArray.length(); i++) {
				
				JSONObject outlet = outletArray.getJSONObject(i);
				
				String shopId = outlet.getString("id");
				String shopTitle = outlet.getString("name");
				String address = outlet.getString("address");
				String shopLogoUrl = outlet.getString("imgurl_thumb");
				
				OutletEntry item = new OutletEntry();
				item.setId(shopId);
				item.setName(shopTitle);
				item.setThumbUrl(shopLogoUrl);
				item.setAddress(address);
				
				// Entries are appended, not replaced, so the list must be cleared before a reload
				// or the outlets show up twice.
				fragment.outlets.add(item);
			}
			
			fragment.outletAdapter.notifyDataSetChanged();
			fragment.progressBar.setVisibility(View.GONE);
			fragment.refreshLayout.setRefreshing(false);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
