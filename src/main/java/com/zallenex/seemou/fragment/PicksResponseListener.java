/*
 * Volley success handler that turns the picks JSON into the fragment's promotion screen. The
 * response is cast to JSONObject, and its regional, limited and favourite arrays are mapped onto
 * fixed slots: two regional, five limited and five favourite. Each filled slot gets its name and
 * Picasso images, and its PromotionEntry is appended to the matching fragment list, which the slot
 * click listeners later read by index. Once every slot is set, the response is stored in
 * lastResponse, the progress bar is hidden, the content is shown and any swipe refresh indicator
 * is stopped.
 */
package com.zallenex.seemou.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PromotionEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.squareup.picasso.Picasso;
import com.android.volley.Response;

/**
 * Keeps the fragment whose views and lists it writes. AnimationRestartListener reaches the first
 * regional image through this field.
 */
class PicksResponseListener implements Response.Listener {
	final TopTenPromotionFragment fragment;
	
	PicksResponseListener(TopTenPromotionFragment fg){
		fragment=fg;
	}

	@Override
	public void onResponse(Object response) {
		// The cast holds because the request queued in loadPicks is a JsonObjectRequest.
		handleResponse((JSONObject)response);
	}

	/**
	 * Touches views directly, so it relies on Volley delivering responses on the main thread.
	 */
	public void handleResponse(JSONObject response){
        try {
            // A late response after detach is ignored. getActivity() is then null and every view update
            // would fail.
            if(fragment.getActivity() != null){            	
                // Clearing before refilling keeps a refresh from appending to the old entries.
                // Because slots fill in order, slot N's entry lands at index N, which is what the
                // click listeners rely on.
                fragment.magniItems.clear();
                fragment.favItems.clear();
                fragment.limItems.clear();
                // getJSONArray throws JSONException when a key is missing or is not an array. The
                // catch then skips everything below, leaving the lists empty and the progress bar
                // and layouts as they were.
                JSONArray magni = response.getJSONArray("regional");
                JSONArray fav = response.getJSONArray("favourite");
                JSONArray lim = response.getJSONArray("limited");
                // For each slot N the array needs more than N entries. Otherwise the slot is set
                // GONE; a filled slot is made visible again.
                if(magni.length() > 0){
                    JSONObject magniObj1 = magni.getJSONObject(0);
                    // parsePromo returns an entry even for incomplete objects, with empty strings
                    // for the fields it could not read.
                    PromotionEntry mg1 = fragment.parsePromo(magniObj1);
                    fragment.magniName1.setText(mg1.getName());
                    if(mg1 != null && mg1.getEndDate() != null){
                        // The text is the localised subtitle, one space, then the end date exactly
                        // as the server sent it.
                        fragment.magniPromoEnd1.setText(fragment.getActivity().getString(R.string.magni_promo_subtitle) + " " +mg1.getEndDate());
                    }
                    if(!TextUtils.isEmpty(mg1.getImageUrl())){
                        // fit() scales the image to the view's measured bounds and centerCrop()
                        // fills them, cropping the overflow. The load finishes asynchronously.
                        Picasso.with(fragment.getActivity()).load(mg1.getImageUrl()).fit().centerCrop().into(fragment.magniImage1);
                        // A new listener is set on each response, replacing the previous one on
                        // the shared animation object.
                        fragment.magniAnim1.setAnimationListener(new AnimationRestartListener(this));
                        // setAnimation attaches the zoom without starting it immediately, unlike
                        // the startAnimation call the restart listener makes.
                        fragment.magniImage1.setAnimation(fragment.magniAnim1);
                    }
                    // Prefer the logo; fall back to the promotion image
                    if(!TextUtils.isEmpty(mg1.getLogoUrl())){
                        Picasso.with(fragment.getActivity()).load(mg1.getLogoUrl()).fit().centerCrop().into(fragment.magniLogo1);
                    }else if(!TextUtils.isEmpty(mg1.getImageUrl())){
                        // Example: an empty logo URL with a set image URL puts the promotion image
                        // in both views. With both URLs empty, the logo view keeps whatever it
                        // showed before.
                        Picasso.with(fragment.getActivity()).load(mg1.getImageUrl()).fit().centerCrop().into(fragment.magniLogo1);
                    }
                    // Entries are added only for filled slots, so magniItems ends with at most two
                    // entries and regional entries past index 1 are ignored.
                    fragment.magniItems.add(mg1);
                    fragment.magniLayout1.setVisibility(View.VISIBLE);
                } else{
                    fragment.magniLayout1.setVisibility(View.GONE);
                }


                // Needs at least two regional entries. With only one, the first slot shows and
                // this one is hidden.
                if(magni.length() > 1){
                    JSONObject magniObj2 = magni.getJSONObject(1);
                    PromotionEntry mg2 = fragment.parsePromo(magniObj2);
                    fragment.magniName2.setText(mg2.getName());
                    // There is no null check here. When end_date could not be read, parsePromo
                    // leaves it empty, so the text is the subtitle followed by a trailing space.
                    fragment.magniPromoEnd2.setText(fragment.getActivity().getString(R.string.magni_promo_subtitle) + " " +mg2.getEndDate());
                    if(!TextUtils.isEmpty(mg2.getImageUrl())){
                        // The second image gets a NextAnimationListener instead of the restart
                        // listener, and it is attached before the image load rather than after.
                        fragment.magniAnim2.setAnimationListener(new NextAnimationListener(this));
                        fragment.magniImage2.setAnimation(fragment.magniAnim2);
                        // placeholder() shows ic_placeholder until the remote image arrives.
                        Picasso.with(fragment.getActivity()).load(mg2.getImageUrl())
                                .fit().centerCrop().placeholder(R.drawable.ic_placeholder).into(fragment.magniImage2);
                    }
                    if(!TextUtils.isEmpty(mg2.getLogoUrl())){
                        Picasso.with(fragment.getActivity()).load(mg2.getLogoUrl()).fit().centerCrop().into(fragment.magniLogo2);
                    }else if(!TextUtils.isEmpty(mg2.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(mg2.getImageUrl()).fit().centerCrop().into(fragment.magniLogo2);
                    }
                    fragment.magniItems.add(mg2);
                    fragment.magniLayout2.setVisibility(View.VISIBLE);
                } else{
                    fragment.magniLayout2.setVisibility(View.GONE);
                }

                // Limited slots follow the regional pattern without logo, end date or animation.
                // Example: three limited entries fill slots one to three, give limItems three
                // entries, and hide slots four and five.
                if(lim.length() > 0){
                    JSONObject limObj1 = lim.getJSONObject(0);
                    PromotionEntry l1 = fragment.parsePromo(limObj1);
                    fragment.limName1.setText(l1.getName());
                    // An empty URL leaves the image view unchanged, and this includes a JSON null,
                    // which parsePromo maps to empty.
                    if(!TextUtils.isEmpty(l1.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(l1.getImageUrl()).fit().centerCrop()
                            .placeholder(R.drawable.ic_placeholder).into(fragment.limImage1);
                    }
                    fragment.limItems.add(l1);
                    fragment.limLayout1.setVisibility(View.VISIBLE);
                } else{
                    fragment.limLayout1.setVisibility(View.GONE);
                }

                if(lim.length() > 1){
                    JSONObject limObj2 = lim.getJSONObject(1);
                    PromotionEntry l2 = fragment.parsePromo(limObj2);
                    fragment.limName2.setText(l2.getName());
                    if(!TextUtils.isEmpty(l2.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(l2.getImageUrl()).fit().centerCrop()
                            .placeholder(R.drawable.ic_placeholder).into(fragment.limImage2);
                    }
                    fragment.limItems.add(l2);
                    fragment.limLayout2.setVisibility(View.VISIBLE);
                } else{
                    fragment.limLayout2.setVisibility(View.GONE);
                }

                if(lim.length() > 2){
                    JSONObject limObj3 = lim.getJSONObject(2);
                    PromotionEntry l3 = fragment.parsePromo(limObj3);
                    fragment.limName3.setText(l3.getName());
                    if(!TextUtils.isEmpty(l3.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(l3.getImageUrl()).fit().centerCrop()
                            .placeholder(R.drawable.ic_placeholder).into(fragment.limImage3);
                    }
                    fragment.limItems.add(l3);
                    fragment.limLayout3.setVisibility(View.VISIBLE);
                } else{
                    fragment.limLayout3.setVisibility(View.GONE);
                }
                if(lim.length() > 3){
                    JSONObject limObj4 = lim.getJSONObject(3);
                    PromotionEntry l4 = fragment.parsePromo(limObj4);
                    fragment.limName4.setText(l4.getName());
                    if(!TextUtils.isEmpty(l4.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(l4.getImageUrl()).fit().centerCrop()
                            .placeholder(R.drawable.ic_placeholder).into(fragment.limImage4);
                    }
                    fragment.limItems.add(l4);
                    fragment.limLayout4.setVisibility(View.VISIBLE);
                } else{
                    fragment.limLayout4.setVisibility(View.GONE);
                }

                // This is the last limited slot, so entries past index 4 in the array are not
                // shown.
                if(lim.length() > 4){
                    JSONObject limObj5 = lim.getJSONObject(4);
                    PromotionEntry l5 = fragment.parsePromo(limObj5);
                    fragment.limName5.setText(l5.getName());
                    if(!TextUtils.isEmpty(l5.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(l5.getImageUrl()).fit().centerCrop()
                            .placeholder(R.drawable.ic_placeholder).into(fragment.limImage5);
                    }
                    fragment.limItems.add(l5);
                    fragment.limLayout5.setVisibility(View.VISIBLE);
                } else{
                    fragment.limLayout5.setVisibility(View.GONE);
                }

                // Favourite slots fill the same way. favItems index N is what the matching
                // favourite click listener opens after its size check.
                if(fav.length() > 0){
                    JSONObject favObj1 = fav.getJSONObject(0);
                    PromotionEntry f1 = fragment.parsePromo(favObj1);
                    fragment.favName1.setText(f1.getName());
                    if(!TextUtils.isEmpty(f1.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(f1.getImageUrl()).fit().centerCrop()
                        .placeholder(R.drawable.ic_placeholder).into(fragment.favImage1);
                    }else{
                        Picasso.with(fragment.getActivity()).load(R.drawable.ic_placeholder).fit().centerCrop()
                                .placeholder(R.drawable.ic_placeholder).into(fragment.favImage1);
                    }
                    fragment.favItems.add(f1);
                    fragment.favLayout1.setVisibility(View.VISIBLE);
                } else{
                    fragment.favLayout1.setVisibility(View.GONE);
                }

                if(fav.length() > 1){
                    JSONObject favObj2 = fav.getJSONObject(1);
                    PromotionEntry f2 = fragment.parsePromo(favObj2);
                    fragment.favName2.setText(f2.getName());
                    if(!TextUtils.isEmpty(f2.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(f2.getImageUrl()).fit().centerCrop()
                        .placeholder(R.drawable.ic_placeholder).into(fragment.favImage2);
                    }
                    fragment.favItems.add(f2);
                    fragment.favLayout2.setVisibility(View.VISIBLE);
                } else{
                    fragment.favLayout2.setVisibility(View.GONE);
                }

                if(fav.length() > 2){
                    JSONObject favObj3 = fav.getJSONObject(2);
                    PromotionEntry f3 = fragment.parsePromo(favObj3);
                    fragment.favName3.setText(f3.getName());
                    if(!TextUtils.isEmpty(f3.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(f3.getImageUrl()).fit().centerCrop()
                        .placeholder(R.drawable.ic_placeholder).into(fragment.favImage3);
                    }
                    fragment.favItems.add(f3);
                    fragment.favLayout3.setVisibility(View.VISIBLE);
                } else{
                    fragment.favLayout3.setVisibility(View.GONE);
                }

                if(fav.length() > 3){
                    JSONObject favObj4 = fav.getJSONObject(3);
                    PromotionEntry f4 = fragment.parsePromo(favObj4);
                    fragment.favName4.setText(f4.getName());
                    if(!TextUtils.isEmpty(f4.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(f4.getImageUrl()).fit().centerCrop()
                        .placeholder(R.drawable.ic_placeholder).into(fragment.favImage4);
                    }
                    fragment.favItems.add(f4);
                    fragment.favLayout4.setVisibility(View.VISIBLE);
                } else{
                    fragment.favLayout4.setVisibility(View.GONE);
                }

                // This is the last favourite slot, so favourite entries past index 4 are not
                // shown.
                if(fav.length() > 4){
                    JSONObject favObj5 = fav.getJSONObject(4);
                    PromotionEntry f5 = fragment.parsePromo(favObj5);
                    fragment.favName5.setText(f5.getName());
                    if(!TextUtils.isEmpty(f5.getImageUrl())){
                        Picasso.with(fragment.getActivity()).load(f5.getImageUrl()).fit().centerCrop()
                            .placeholder(R.drawable.ic_placeholder).into(fragment.favImage5);
                    }
                    fragment.favItems.add(f5);
                    fragment.favLayout5.setVisibility(View.VISIBLE);
                } else{
                    fragment.favLayout5.setVisibility(View.GONE);
                }

                // Set only after every slot was handled without a JSONException. A non-null value
                // makes onResume skip reloading.
                fragment.lastResponse = response;
                // Swaps the progress bar for the content layout that loadPicks made invisible.
                fragment.progressBar.setVisibility(View.GONE);
                fragment.mainLayout.setVisibility(View.VISIBLE);
                // True when the load came from a pull-to-refresh gesture.
                if(fragment.swipeContainer.isRefreshing()) {
                	fragment.swipeContainer.setRefreshing(false);
                }
            }
        } catch(JSONException e){
            // Nothing else changes on failure. lastResponse keeps its old value, so onResume
            // reloads only if no response was ever stored.
            e.printStackTrace();
        }
    }
}
