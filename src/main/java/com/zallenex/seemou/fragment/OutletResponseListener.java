/*
 * Parses one page of the outlet list response into OutletEntry objects appended to
 * OutletListFragment.outlets. The response holds a promo_outlet array, of which only the first
 * entry is used and marked pinned, followed by the regular outlets array; both go through the same
 * field mapping. After parsing it shows or hides the no-result and no-preference views, refreshes
 * the adapter, hides the progress bar and ends a running pull-to-refresh. Because it appends,
 * scrolling can add pages, and reloadIfFilterChanged clears outlets before it asks for page 1
 * again.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.OutletEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class OutletResponseListener implements Response.Listener {
    final OutletListFragment fragment;

    OutletResponseListener(OutletListFragment fragment) {
        this.fragment = fragment;
    }

    // Response callback
    @Override
    public void onResponse(Object jsonObj) {
        parseOutlets((JSONObject) jsonObj);
    }

    public void parseOutlets(JSONObject response) {
        try {
            // Both keys are required; a missing one throws JSONException before any outlet is
            // added.
            JSONArray promotionOutlets = response.getJSONArray("promo_outlet");
            JSONArray outletArray = response.getJSONArray("outlets");

            // Only index 0 is read, and it is added before the regular outlets, so it comes first
            // among this page's rows.
            if (promotionOutlets.length() > 0) {
                JSONObject outlet = promotionOutlets.getJSONObject(0);
                OutletEntry item = new OutletEntry();
                item.setId(outlet.getString("id"));
                item.setName(outlet.getString("name"));
                item.setAddress(outlet.getString("address"));
                item.setDistance(outlet.getString("distance"));
                // optJSONObject gives null for a null or missing photo, so the outlet shows without one.
                JSONObject photo = outlet.optJSONObject("photo");
                if (photo == null || photo.equals("null")) {
                    item.setImageUrl("");
                    item.setThumbUrl("");
                } else {
                    item.setImageUrl(photo.getString("imgurl"));
                    item.setThumbUrl(photo.getString("imgurl_thumb"));
                }

                // Only the promoted entry is pinned; regular outlets keep OutletEntry's default.
                item.setPinned(true);
                // getString turns a JSON boolean true into "true", so both forms set the flag, and
                // any other value, such as "1", clears it; a missing key throws.
                if (outlet.getString("wifi").equals("true")) {
                    item.setWifi(true);
                } else {
                    item.setWifi(false);
                }
                if (outlet.getString("halal").equals("true")) {
                    item.setHalal(true);
                } else {
                    item.setHalal(false);
                }
                if (outlet.getString("days_return").equals("true")) {
                    item.setDaysReturn(true);
                } else {
                    item.setDaysReturn(false);
                }
                if (outlet.getString("evoucher_exist").equals("true")) {
                    item.setEvoucherExist(true);
                } else {
                    item.setEvoucherExist(false);
                }

                fragment.outlets.add(item);
            }

            // Regular outlets use the same mapping as the promoted entry, but without setPinned.
            for (int i = 0; i < outletArray.length(); i++) {
                JSONObject outlet = outletArray.getJSONObject(i);
                OutletEntry item = new OutletEntry();
                item.setId(outlet.getString("id"));
                item.setName(outlet.getString("name"));
                item.setAddress(outlet.getString("address"));
                item.setDistance(outlet.getString("distance"));
                JSONObject photo = outlet.optJSONObject("photo");
                if (photo == null || photo.equals("null")) {
                    item.setImageUrl("");
                    item.setThumbUrl("");
                } else {
                    item.setImageUrl(photo.getString("imgurl"));
                    item.setThumbUrl(photo.getString("imgurl_thumb"));
                }

                if (outlet.getString("wifi").equals("true")) {
                    item.setWifi(true);
                } else {
                    item.setWifi(false);
                }
                if (outlet.getString("halal").equals("true")) {
                    item.setHalal(true);
                } else {
                    item.setHalal(false);
                }
                if (outlet.getString("days_return").equals("true")) {
                    item.setDaysReturn(true);
                } else {
                    item.setDaysReturn(false);
                }
                if (outlet.getString("evoucher_exist").equals("true")) {
                    item.setEvoucherExist(true);
                } else {
                    item.setEvoucherExist(false);
                }
                fragment.outlets.add(item);
            }

            // The empty state appears only when page 1 returns nothing in either array; for
            // example, an empty page 3 takes the else branch, hides both views and leaves the
            // earlier rows showing.
            if (promotionOutlets.length() == 0 && outletArray.length() == 0 && fragment.page == 1) {
                fragment.noResultLayout.setVisibility(View.VISIBLE);
                fragment.noPrefText.setVisibility(View.VISIBLE);
            } else {
                fragment.noResultLayout.setVisibility(View.GONE);
                fragment.noPrefText.setVisibility(View.GONE);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.progressBar.setVisibility(View.GONE);

            // Showing listView again matches OutletErrorListener, so a pull-to-refresh ends with
            // the list visible whatever the outcome.
            if (fragment.swipeRefresh.isRefreshing()) {
                fragment.swipeRefresh.setRefreshing(false);
                fragment.listView.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            // On a parse failure the progress bar stays visible and the refresh spinner keeps
            // running, since those steps come after the parsing.
            e.printStackTrace();
        }
    }
}
