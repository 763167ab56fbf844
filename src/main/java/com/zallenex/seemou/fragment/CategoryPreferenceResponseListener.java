/*
 * Turns a JSON array of categories from a Volley response into SelectableItem entries in the
 * owning CategoryPreferenceFragment's list, then refreshes its adapter and hides its progress bar.
 * The owner's categories, adapter and progressBar must already exist when the response arrives.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.SelectableItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

class CategoryPreferenceResponseListener implements Response.Listener {


    final CategoryPreferenceFragment owner;

    CategoryPreferenceResponseListener(CategoryPreferenceFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onResponse(Object json) {
        handleList((JSONArray) json);
    }

    public void handleList(JSONArray response) {
        // A malformed entry stops the loop; items added so far stay in the list, but the adapter
        // is not notified and the progress bar stays visible.
        try {
            // The list is cleared first, so each response replaces the previous contents rather
            // than appending to them.
            owner.categories.clear();
            for (int i = 0; i < response.length(); i++) {
                JSONObject object = response.getJSONObject(i);

                String id = object.getString("id");
                String title = object.getString("name");
                String chTitle = object.getString("ch_name");
                String isChecked = object.getString("is_checked");

                // Only the literal string "null" counts as unchecked; any other value, such as
                // "0", marks the item checked.
                boolean checked = true;
                if (isChecked.equals("null")) {
                    checked = false;
                }

                SelectableItem selectableItem = new SelectableItem(id, title, chTitle, checked);
                owner.categories.add(selectableItem);
            }
            owner.adapter.notifyDataSetChanged();
            owner.progressBar.setVisibility(View.GONE);
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
