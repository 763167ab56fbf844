/*
 * Converts the JSON array returned for PromotionNewDealFragment into PromotionEntry objects and
 * appends them to that fragment's promotions. It then notifies the adapter and hides the loading
 * bar and refresh spinner.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.PromotionEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class NewDealResponseListener implements Response.Listener {

    final PromotionNewDealFragment fragment;

    NewDealResponseListener(PromotionNewDealFragment f) {
        fragment = f;
    }

    @Override
    public void onResponse(Object response) {
        // The response of a JsonArrayRequest is a JSONArray, so this cast matches the request the
        // fragment sends.
        parsePromotions((JSONArray) response);
    }

    /**
     * Results are appended; the fragment's onRefresh is what empties the list beforehand. An empty
     * array still leads to the adapter being notified and the indicators being hidden.
     */
    public void parsePromotions(JSONArray promotions) {
        try {

            for (int i = 0; i < promotions.length(); i++) {
                // org.json throws JSONException here or in the getString calls below if an element
                // is not an object or lacks one of the seven keys.
                JSONObject promotion = promotions.getJSONObject(i);

                // Parse each json objects.
                String promo_id = promotion.getString("id");
                String promo_name = promotion.getString("name");
                String promo_desc = promotion.getString("description");
                String promo_start_d = promotion.getString("start_date");
                String promo_end_d = promotion.getString("end_date");
                String promo_img = promotion.getString("imgurl");
                String promo_img_thumb = promotion.getString("imgurl_thumb");

                // Store to a PromotionEntry.
                PromotionEntry entry = new PromotionEntry();

                entry.setId(promo_id);
                entry.setName(promo_name);
                entry.setDescription(promo_desc);
                entry.setStartDate(promo_start_d);
                entry.setEndDate(promo_end_d);
                entry.setImageUrl(promo_img);
                entry.setThumbUrl(promo_img_thumb);

                // Add to array
                fragment.promotions.add(entry);
            }

            // refresh list;
            fragment.adapter.notifyDataSetChanged();
            fragment.loadingBar.setVisibility(View.GONE);
            fragment.swipeContainer.setRefreshing(false);
        } catch (JSONException e) {
            // A JSONException stops parsing at that object. Entries added before it stay, but the
            // adapter is not notified and the indicators are not hidden.
            e.printStackTrace();
        }
    }

}
