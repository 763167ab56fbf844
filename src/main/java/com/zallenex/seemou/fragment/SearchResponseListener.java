package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.SearchResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Turns the search reply into two headed sections, promotions first and outlets after.
 */
class SearchResponseListener implements Response.Listener {

  // Used to access member variables and method of the external class
  final GeneralSearchFragment fragment;

  SearchResponseListener(GeneralSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Object response) {
    parseSearchResults((JSONObject) response);

  }

  /**
   * Parse the JSON response into the outlet and promotion lists
   */
  public void parseSearchResults(JSONObject response) {
    try {
      // Continue only if the fragment is still attached
      if (fragment.getActivity() != null) {

        JSONArray outlets = response.getJSONArray("outlets");

        // Outlets
        ArrayList outletList = new ArrayList();
        // The heading row is flagged, which the click listener reads as "not a result".
        SearchResult outletHeading = new SearchResult();
        outletHeading.setName(fragment.getActivity().getString(R.string.promo_outlet_text));
        outletHeading.setHeading(true);
        outletList.add(outletHeading);

        for (int index = 0; index < outlets.length(); index++) {
          JSONObject outlet = outlets.getJSONObject(index);

          String id = outlet.getString("id");
          String name = outlet.getString("name");
          String address = outlet.getString("address");

          JSONObject photoObj = outlet.optJSONObject("photo");
          String url = photoObj == null ? "" : photoObj.getString("imgurl");
          String urlThumb = photoObj == null ? "" : photoObj.getString("imgurl_thumb");

          SearchResult outletRecord = new SearchResult();
          outletRecord.setId(id);
          outletRecord.setName(name);
          outletRecord.setAddress(address);
          outletRecord.setImageUrl(url); // stored large size image
          outletRecord.setThumbUrl(urlThumb); // stored thumbnail image
          outletRecord.setOutlet(true);

          outletList.add(outletRecord);
        }

        // Promotion
        ArrayList promoList = new ArrayList();
        SearchResult promoHeading = new SearchResult();
        promoHeading.setName(fragment.getActivity().getString(R.string.promo_promotion));
        promoHeading.setHeading(true);
        promoList.add(promoHeading);

        // Both arrays must exist; a missing "promotions" key drops every outlet as well.
        JSONArray promotions = response.getJSONArray("promotions");

        for (int index = 0; index < promotions.length(); index++) {
          JSONObject promo = promotions.getJSONObject(index);

          String id = promo.getString("id");
          String name = promo.getString("name");
          String endDate = promo.getString("end_date");

          JSONObject photoObj = promo.getJSONObject("photo");
          String url = photoObj.getString("imgurl");
          String urlThumb = photoObj.getString("imgurl_thumb");

          SearchResult promoRecord = new SearchResult();
          promoRecord.setId(id);
          promoRecord.setName(name);
          promoRecord.setEndDate(endDate);
          promoRecord.setImageUrl(url); // stored large size image
          promoRecord.setThumbUrl(urlThumb); // stored thumbnail image
          promoRecord.setOutlet(false);

          promoList.add(promoRecord);
        }

        // Add promotion list first
        fragment.results.addAll(promoList);
        // Add Outlets section
        fragment.results.addAll(outletList);

        // Display "no result" layout if nothing was found
        if (outlets.length() == 0 && promotions.length() == 0) {
          fragment.noResultLayout.setVisibility(View.VISIBLE);
        }

        // Update the list
        fragment.adapter.notifyDataSetChanged();
        fragment.progressBar.setVisibility(View.GONE);
        fragment.searchButton.setVisibility(View.VISIBLE);
      }

    } catch (JSONException e) {
      // On a parse error nothing is shown, and the search button comes back for another try.
      e.printStackTrace();
      fragment.progressBar.setVisibility(View.GONE);
      fragment.searchButton.setVisibility(View.VISIBLE);
    }
  }

}
