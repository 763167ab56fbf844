/*
 * Turns the JSON array of parent categories into SelectableItem entries appended to
 * CategoryFilterFragment.categories, marking each one selected if its id is in the saved
 * PREF_OUTLET_CATEGORY list. When no list has been saved yet, every category starts selected and
 * the full id list is written to preferences, which OutletListFragment later reads as its category
 * filter.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.SelectableItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class CategoryResponseListener implements Response.Listener {
    final CategoryFilterFragment fragment;

    CategoryResponseListener(CategoryFilterFragment fragment) {
        this.fragment = fragment;
    }

    // Response callback
    @Override
    public void onResponse(Object jsonArray) {
        parseCategories((JSONArray) jsonArray);
    }

    public void parseCategories(JSONArray response) {
        try {
            // A response that arrives after the fragment detached is dropped, since the preference
            // lookups need the activity.
            if (fragment.getActivity() == null) {
                return;
            }
            ArrayList prefCategoryIds = SessionPrefs.getStringListPref(fragment.getActivity(), "PREF_OUTLET_CATEGORY");

            ArrayList tempCategories = new ArrayList();
            for (int i = 0; i < response.length(); i++) {
                JSONObject category = response.getJSONObject(i);
                String catId = category.getString("id");
                String catName = category.getString("name");
                String catChName = category.getString("ch_name");
                boolean selected;
                // With saved ids [1, 3] and categories 1, 2, 3, only 1 and 3 are selected; with no
                // saved list, all three are.
                if (prefCategoryIds == null) {
                    selected = true;
                } else {
                    selected = prefCategoryIds.contains(catId);
                }

                SelectableItem categoryObj = new SelectableItem(catId, catName, catChName, selected);
                fragment.categories.add(categoryObj);

                tempCategories.add(catId);
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.progressBar.setVisibility(View.GONE);

            // Saved only when no list existed, so an existing choice, including an empty one, is
            // never overwritten here.
            if (prefCategoryIds == null) {
                SessionPrefs.putStringListPref(fragment.getActivity(), "PREF_OUTLET_CATEGORY", tempCategories);
            }

        } catch (JSONException e) {
            // A missing key stops the loop partway: earlier items stay added, but the adapter
            // refresh and progress bar hiding are skipped.
            e.printStackTrace();
        }
    }
}
