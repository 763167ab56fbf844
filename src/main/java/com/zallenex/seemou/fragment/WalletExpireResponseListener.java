/*
 * Parses the reply of the expired-wallet GET into rows for WalletExpireFragment and ends its
 * loading state. Each record in the evouchers array becomes an entry whose id is the wallet id,
 * which deleteWallet sends back, with the evoucher id stored separately for the detail screen; no
 * reward flag is set.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zallenex.seemou.classes.WalletEntry;
import com.android.volley.Response;

/**
 * Turns the expired-wallet response into WalletEntry items appended to the fragment's list.
 */
class WalletExpireResponseListener implements Response.Listener {
    final WalletExpireFragment fragment;

    WalletExpireResponseListener (WalletExpireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseEvouchers((JSONObject) response);
    }

    public void parseEvouchers(JSONObject response) {

        try {
            JSONArray evouchers = response.getJSONArray("evouchers");
            // The reply must also carry a rewards array; if it is absent this throws before any
            // evoucher is added.
            JSONArray rewards = response.getJSONArray("rewards");
            String evoucherId = "";
            String name = "";
            String imgUrl = "";
            String thumbUrl = "";
            String description = "";
            String walletId = "";
            String endDate = "";

            for (int i = 0; i < evouchers.length(); i++) {
                // Each getString throws when its key is missing: with three records and the second
                // lacking name, the first stays in items and the rest of the method is skipped.
                JSONObject item = evouchers.getJSONObject(i);
                evoucherId = item.getString("evoucher_id");
                walletId = item.getString("wallet_id");
                name = item.getString("name");
                endDate = item.getString("end_date");
                imgUrl = item.getString("imgurl");
                thumbUrl = item.getString("imgurl_thumb");
                description = item.getString("description");
                WalletEntry walletEntry = new WalletEntry(walletId, name, description, endDate);

                walletEntry.setImageUrl(imgUrl);
                walletEntry.setThumbUrl(thumbUrl);
                walletEntry.setEvoucherId(evoucherId);
                fragment.items.add(walletEntry);
            }

            fragment.adapter.notifyDataSetChanged();
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);

            //Display no result notice
            if (fragment.items.isEmpty()) {
                // Both branches are needed, because a refresh that finds rows after an empty load
                // must hide the notice again.
                fragment.noResultLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.noResultLayout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
