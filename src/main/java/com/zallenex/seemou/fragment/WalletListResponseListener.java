/*
 * Handles a successful wallet list response for WalletListFragment by turning the "evouchers"
 * array into list rows and updating the progress, refresh and empty-result views.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.WalletEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Appends each voucher from "evouchers" to walletItems as a WalletEntry marked non-reward, then
 * refreshes the list.
 */
class WalletListResponseListener implements Response.Listener {

	private final WalletListFragment fragment;

	WalletListResponseListener(WalletListFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onResponse(Object response) {
		handleWalletList((JSONObject) response);
	}

	/* package */ void handleWalletList(JSONObject response) {
		try {
			// A response without "evouchers" throws at once and nothing is added.
			JSONArray eVouchersArray = response.getJSONArray("evouchers");
			// looping through All Items and adding to list
			for (int i = 0; i < eVouchersArray.length(); i++) {
				// Set the JSON Object in the array
				JSONObject objectInArray = eVouchersArray.getJSONObject(i);
				// Every field here is required. A missing one throws partway through, leaving the
				// earlier entries added but unannounced and the progress bar and refresh indicator
				// still showing.
				String promotionId = objectInArray.getString("promotion_id");
				String evoucherId = objectInArray.getString("evoucher_id");
				String title = objectInArray.getString("name");
				String summary = objectInArray.getString("description");
				String endDate = objectInArray.getString("end_date");
				String imgUrl = objectInArray.getString("imgurl");
				String thumbUrl = objectInArray.getString("imgurl_thumb");
				String walletId = objectInArray.getString("wallet_id");

				WalletEntry item = new WalletEntry(walletId,
						title, summary, endDate);
				item.setImageUrl(imgUrl);
				item.setThumbUrl(thumbUrl);
				item.setEvoucherId(evoucherId);
				item.setReward(false);

				fragment.walletItems.add(item);
			}

			// Runs once after the loop, so the adapter redraws a single time for the whole batch.
			fragment.adapter.notifyDataSetChanged();
			fragment.progressBar.setVisibility(View.GONE);
			fragment.swipeRefresh.setRefreshing(false);

			// Checked against the whole list, which onRefresh clears first, so an empty array
			// shows the no-result view.
			if (fragment.walletItems.isEmpty()) {
				fragment.noResultView.setVisibility(View.VISIBLE);
			} else {
				fragment.noResultView.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
