/*
 * Parses a JSON array of e-vouchers into PromotionItem objects appended to
 * PromotionEvoucherFragment.evouchers. It then refreshes the adapter, stops any pull-to-refresh,
 * shows or hides the no-result layout depending on whether the list is empty, and hides the
 * progress bar. Every key read with getString or getJSONObject is required: a single missing key
 * throws JSONException, which ends parsing with the items added so far kept but no UI update.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.PromotionItem;
import com.zallenex.seemou.classes.PhotoEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class OutletEvoucherResponseListener implements Response.Listener {
    final PromotionEvoucherFragment fragment;

    OutletEvoucherResponseListener(PromotionEvoucherFragment fragment) {
        this.fragment = fragment;
    }

    // Response callback
    @Override
    public void onResponse(Object jsonArray) {
        parseItems((JSONArray) jsonArray);
    }

    /**
     * Nothing is cleared here, so a fresh load needs evouchers emptied beforehand, or items
     * repeat.
     */
    public void parseItems(JSONArray response) {
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject obj = response.getJSONObject(i);
                String id = obj.getString("id");
                String name = obj.getString("name");
                String description = obj.getString("description");
                String clockTypeId = obj.getString("clock_type_id");
                String clockTypeShort = obj.getString("clock_type_short");
                String canGrab = obj.getString("user_can_grab");
                String maxGrab = obj.getString("user_max_grab_quantity");
                String maxGrabUnlimited = obj.getString("user_max_grab_quantity_unlimited");
                String pointsNeeded = obj.getString("points_needed");
                JSONObject photo = obj.getJSONObject("photo");
                PhotoEntry photoEntry = new PhotoEntry();
                String url = photo.getString("imgurl");
                String urlThumb = photo.getString("imgurl_thumb");
                photoEntry.setImageUrl(url);
                photoEntry.setThumbUrl(urlThumb);
                // Only the exact string "yes" makes the voucher grabbable; "Yes", "true" or "1"
                // give false.
                boolean grabbable = false;
                if (canGrab.equals("yes")) {
                    grabbable = true;
                }
                PromotionItem item = new PromotionItem(id, name, description, clockTypeId, photoEntry, grabbable, false);
                // optInt reads a value that is not a number, such as an unlimited maximum, as 0.
                item.setUserMaxGrab(obj.optInt("user_max_grab_quantity"));
                item.setClockTypeShort(clockTypeShort);
                item.setPointsNeeded(pointsNeeded);

                // getString turns a JSON boolean true into "true", so both the boolean and the
                // string form match; any other value, such as "1", means limited.
                if (maxGrabUnlimited.equals("true")) {
                    item.setUserMaxGrabQuantityUnlimited(true);
                } else {
                    item.setUserMaxGrabQuantityUnlimited(false);
                }

                fragment.evouchers.add(item);
            }
            fragment.adapter.notifyDataSetChanged();

            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
            }

            // Checked on the whole list, so an empty later page still hides the no-result layout
            // when earlier pages filled the list.
            if (fragment.evouchers.isEmpty()) {
                fragment.noResultLayout.setVisibility(View.VISIBLE);
            } else {
                fragment.noResultLayout.setVisibility(View.GONE);
            }
            fragment.progressBar.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
