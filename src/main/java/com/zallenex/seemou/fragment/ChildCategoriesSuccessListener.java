/*
 * Volley success listener that turns a JSON array of child categories into SelectableItem records
 * in the owning CategoryChildFragment's list, then refreshes that fragment's adapter and hides its
 * loading bar. It writes straight into the fragment's categories, adapter and loadingBar fields,
 * so those must exist before a response arrives.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.SelectableItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class ChildCategoriesSuccessListener implements Response.Listener {
    final CategoryChildFragment owner;

    ChildCategoriesSuccessListener(CategoryChildFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object jsonArr) {
        handleChildCategoriesResponse((JSONArray) jsonArr);
    }

    public void handleChildCategoriesResponse(JSONArray ja) {
        try {
            // Clearing first makes each response replace the list rather than append to it, so a
            // repeated reply still leaves one copy of each category.
            owner.categories.clear();
            for (int i = 0; i < ja.length(); i++) {
                JSONObject category = ja.getJSONObject(i);

                String cat_id = category.getString("id");
                String cat_name = category.getString("name");
                String cat_name_ch = category.getString("ch_name");

                String cat_is_checked = category.getString("is_checked");
                boolean isChecked = true;
                // Only the literal text "null" counts as unchecked, which is also what getString
                // gives for a JSON null. Any other string, such as "1", counts as checked.
                if (cat_is_checked.equals("null")) {
                    isChecked = false;
                }

                SelectableItem record = new SelectableItem(cat_id, cat_name, cat_name_ch, isChecked);
                owner.categories.add(record);
            }
            owner.adapter.notifyDataSetChanged();
            owner.loadingBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
