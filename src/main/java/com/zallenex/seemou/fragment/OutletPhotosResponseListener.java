/*
 * After the loop the adapter is notified and both loading indicators are stopped; an empty array
 * also brings up the no-result layout.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.classes.PhotoEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/**
 * Turns the JSON array reply into PhotoEntry items and appends them to the fragment's photos list.
 */
class OutletPhotosResponseListener implements Response.Listener {

    private final OutletPhotoFragment fragment;

    OutletPhotosResponseListener(OutletPhotoFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onResponse(Object object) {
        // The cast holds because the request is a JsonArrayRequest.
        parsePhotos((JSONArray) object);
    }

    public void parsePhotos(JSONArray photoArray){
        try {
            for(int i = 0; i<photoArray.length(); i++){
                JSONObject photoObject = photoArray.getJSONObject(i);

                // getString throws when a key is missing, which jumps to the catch: entries added
                // before that element stay in photos, and the adapter notify and indicator updates
                // below are skipped.
                String url = photoObject.getString("imgurl");
                String thumb = photoObject.getString("imgurl_thumb");
                String caption = photoObject.getString("caption");

                // The caption is set through setCaption, not through the constructor.
                PhotoEntry item = new PhotoEntry(url, thumb);
                item.setCaption(caption);

                fragment.photos.add(item);
            }

            fragment.adapter.notifyDataSetChanged();
            fragment.progressBar.setVisibility(View.GONE);
            fragment.swipeRefresh.setRefreshing(false);

            if(fragment.photos.isEmpty()){
                fragment.noResultLayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

}
