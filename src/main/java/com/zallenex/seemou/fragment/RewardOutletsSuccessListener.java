/*
 * Success handler for the outlet load. It reads the "outlet" array from the reward-details object,
 * appends one OutletEntry per element to RewardOutletListFragment's outlets, then refreshes the
 * adapter and clears both loading indicators. It appends without clearing, which leaves clearing
 * to callers such as onRefresh.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.OutletEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class RewardOutletsSuccessListener implements Response.Listener {
    final RewardOutletListFragment fragment;

    RewardOutletsSuccessListener(RewardOutletListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object jso) {
        handleOutletsResponse((JSONObject) jso);
    }

    public void handleOutletsResponse(JSONObject rewardJson) {
        try {
            // A missing "outlet" key or element field skips the indicator updates, so the progress
            // bar stays visible. Entries added before the bad element remain in the list.
            JSONArray outletJA = rewardJson.getJSONArray("outlet");
            for (int i = 0; i < outletJA.length(); i++) {
                JSONObject outlet = outletJA.getJSONObject(i);

                String id = outlet.getString("id");
                String name = outlet.getString("name");
                String thumbUrl = outlet.getString("imgurl_thumb");
                OutletEntry record = new OutletEntry();
                record.setId(id);
                record.setName(name);
                record.setThumbUrl(thumbUrl);

                this.fragment.outlets.add(record);
            }
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.swipeContainer.setRefreshing(false);
            this.fragment.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
