/*
 * Parses the reply of the used-wallet GET into rows for WalletUsedFragment and ends its loading
 * state. Evouchers are added first and rewards after them, so two evouchers and one reward give
 * three rows with the reward last. Entries get only the shared fields, and neither the evoucher id
 * setter nor the reward flag is used, so each entry's id holds its evoucher id or reward id.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zallenex.seemou.classes.WalletEntry;
import com.android.volley.Response;

class WalletUsedResponseListener implements Response.Listener {
    final WalletUsedFragment fragment;

    WalletUsedResponseListener(WalletUsedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseEvouchersAndRewards((JSONObject) response);
    }

    public void parseEvouchersAndRewards(JSONObject response) {

        try {
            // Both arrays must be present; a missing key throws before anything is added.
            JSONArray evouchers = response.getJSONArray("evouchers");
            JSONArray rewards = response.getJSONArray("rewards");
            String evoucherId = "";
            String name = "";
            String imgUrl = "";
            String thumbUrl = "";
            String description = "";
            String endDate = "";

            for (int i = 0; i < evouchers.length(); i++) {
                // Each getString throws when its key is missing, which leaves earlier records in
                // items and skips the rest of the method, including hiding the loading indicators.
                JSONObject item = evouchers.getJSONObject(i);
                evoucherId = item.getString("evoucher_id");
                name = item.getString("name");
                endDate = item.getString("end_date");
                imgUrl = item.getString("imgurl");
                thumbUrl = item.getString("imgurl_thumb");
                description = item.getString("description");
                WalletEntry walletEntry = new WalletEntry(evoucherId, name, description, endDate);

                walletEntry.setImageUrl(imgUrl);
                walletEntry.setThumbUrl(thumbUrl);
                fragment.items.add(walletEntry);
            }

            for (int i = 0; i < rewards.length(); i++) {
                JSONObject item = rewards.getJSONObject(i);
                // Reward records take their id from reward_id and their name from reward_name
                // rather than name, reusing the evoucherId local for the reward id.
                evoucherId = item.getString("reward_id");
                name = item.getString("reward_name");
                endDate = item.getString("end_date");
                imgUrl = item.getString("imgurl");
                thumbUrl = item.getString("imgurl_thumb");
                description = item.getString("description");
                WalletEntry walletEntry = new WalletEntry(evoucherId, name, description, endDate);
                walletEntry.setImageUrl(imgUrl);
                walletEntry.setThumbUrl(thumbUrl);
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
