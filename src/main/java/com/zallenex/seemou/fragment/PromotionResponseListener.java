/*
 * Each element must carry all seven string fields. The entries are appended to the fragment's
 * shared promotions list, and then the adapter is notified and both loading indicators are
 * stopped. An empty array only stops the indicators and leaves the list unchanged.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.PromotionEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Turns the promotion array into PromotionEntry items.
 */
class PromotionResponseListener implements Response.Listener {

    private final PromotionFavouriteFragment fragment;

    PromotionResponseListener(PromotionFavouriteFragment promotionListFragment) {
        fragment = promotionListFragment;
    }

    @Override
    public void onResponse(Object object) {
        // The cast holds because the request is a JsonArrayRequest.
        parsePromotions((JSONArray) object);
    }

    public void parsePromotions(JSONArray promotionsArray){
        try {
            for(int i = 0; i< promotionsArray.length(); i++) {
                JSONObject promotionObject = promotionsArray.getJSONObject(i);

                // A missing key makes getString throw, which jumps to the catch: promotions parsed
                // before that element stay in the list, but the notify and indicator updates below
                // are skipped.
                String id = promotionObject.getString("id");
                String name = promotionObject.getString("name");
                String description = promotionObject.getString("description");
                String startDate = promotionObject.getString("start_date");
                String endDate = promotionObject.getString("end_date");
                String photoUrl = promotionObject.getString("imgurl");
                String photoThumbUrl = promotionObject.getString("imgurl_thumb");

                PromotionEntry promotion = new PromotionEntry();

                promotion.setId(id);
                promotion.setName(name);
                promotion.setDescription(description);
                promotion.setStartDate(startDate);
                promotion.setEndDate(endDate);
                promotion.setImageUrl(photoUrl);
                promotion.setThumbUrl(photoThumbUrl);

                // Appending relies on onRefresh having cleared the list first.
                fragment.promotions.add(promotion);
            }

            fragment.adapter.notifyDataSetChanged();
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
