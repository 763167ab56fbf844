/*
 * Handles a successful rewards request. parseRewards appends every entry of the JSON array to
 * RewardListFragment.rewards, refreshes the adapter once, and clears the progress and refresh
 * indicators. Entries are only appended, never replaced, so onRefresh and resetAndReload clear the
 * list themselves before asking for page 1.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.android.volley.Response;
import com.zallenex.seemou.classes.RewardEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one page of rewards into RewardEntry items and adds them to the fragment's shared list.
 */
class RewardsSuccessListener implements Response.Listener {
    final RewardListFragment fragment;
    RewardsSuccessListener(RewardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        // Volley passes the body as Object. The cast holds because this listener is attached to a
        // JsonArrayRequest in loadRewards.
        parseRewards((JSONArray) o);
    }

    public void parseRewards(JSONArray data){

        try {

            // getString turns non-string values into text, so a numeric points_needed or a boolean
            // quantity_unlimited arrives as a string; a JSON true becomes "true" and passes the
            // check below.
            for (int i = 0; i < data.length(); i++) {


                JSONObject jsonArrayItem = data.getJSONObject(i);

                String id = jsonArrayItem.getString("id");
                String rewardName = jsonArrayItem.getString("name");
                String description = jsonArrayItem.getString("description");
                String endDate = jsonArrayItem.getString("end_date");
                String pointsNeeded = jsonArrayItem.getString("points_needed");
                String qty = jsonArrayItem.getString("quantity");
                String unlimited = jsonArrayItem.getString("quantity_unlimited");
                String serial = jsonArrayItem.getString("serial_number");
                String imageUrl = jsonArrayItem.getString("imgurl");
                String imageMobileUrl = jsonArrayItem.getString("imgurl_thumb");

                RewardEntry reward = new RewardEntry();
                reward.setId(id);
                reward.setName(rewardName);
                reward.setDescription(description);
                reward.setEndDate(endDate);
                reward.setPointsNeeded(pointsNeeded);
                reward.setQuantity(qty);
                reward.setSerialNumber(serial);
                reward.setImageUrl(imageUrl);
                reward.setThumbUrl(imageMobileUrl);

                // The quantity is unlimited only for the exact text "true".
                reward.setQuantityUnlimited(false);
                if (unlimited.equals("true")) {
                    reward.setQuantityUnlimited(true);
                }

                fragment.rewards.add(reward);

            }

            // A single notify is sent after the whole page is added, rather than one per entry.
            fragment.adapter.notifyDataSetChanged();

            // Hiding the progress bar is what lets onScrollStateChanged request the next page.
            fragment.progressBar.setVisibility(View.GONE);
            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
            }

            // Checks the whole list rather than this page. A later page that returns no items
            // still leaves the earlier results showing.
            if (fragment.rewards.isEmpty()) {
                fragment.noResultLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.noResultLayout.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
