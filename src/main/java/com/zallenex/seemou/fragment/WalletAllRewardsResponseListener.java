/*
 * Parses the reply of the reward wallet GET into rows for WalletAllFragment and ends its loading
 * state. Each record in the rewards array becomes one entry whose id is the wallet id, which
 * deleteWallet later sends back, while the reward id is stored separately for opening the reward.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zallenex.seemou.classes.WalletEntry;
import com.android.volley.Response;

/**
 * Turns the reward wallet response into WalletEntry items appended to the fragment's list.
 */
class WalletAllRewardsResponseListener implements Response.Listener {
    final WalletAllFragment fragment;

    WalletAllRewardsResponseListener (WalletAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parseRewards((JSONObject) response);
    }

    public void parseRewards(JSONObject response) {

        try {
            // A reply without a rewards array throws here, so nothing is added and the loading
            // indicators stay as they are.
            JSONArray rewards = response.getJSONArray("rewards");
            String rewardId = "";
            String name = "";
            String imgUrl = "";
            String thumbUrl = "";
            String description = "";
            String walletId = "";
            String endDate = "";

            for (int i = 0; i < rewards.length(); i++) {
                // Each getString throws when its key is missing: with three records and the second
                // lacking name, the first stays in items and the rest of the method is skipped.
                JSONObject item = rewards.getJSONObject(i);
                rewardId = item.getString("reward_id");
                name = item.getString("name");
                description = item.getString("description");
                endDate = item.getString("end_date");
                imgUrl = item.getString("imgurl");
                thumbUrl = item.getString("imgurl_thumb");
                walletId = item.getString("wallet_id");
                WalletEntry walletEntry = new WalletEntry(walletId, name, description, endDate);

                walletEntry.setImageUrl(imgUrl);
                walletEntry.setThumbUrl(thumbUrl);
                walletEntry.setRewardId(rewardId);
                walletEntry.setReward(true);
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
