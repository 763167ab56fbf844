/*
 * On a failed favourite-promotions request, hides the progress bar, stops the refresh animation
 * and shows a Crouton alert while the fragment is still attached; the promotions list is left
 * unchanged.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class PromotionErrorListener implements Response.ErrorListener {

    private final PromotionFavouriteFragment fragment;

    PromotionErrorListener(PromotionFavouriteFragment promotionListFragment) {
        fragment = promotionListFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(fragment.progressBar != null){
            fragment.progressBar.setVisibility(View.GONE);
        }

        if(fragment.swipeRefresh != null){
            fragment.swipeRefresh.setRefreshing(false);
        }

        // getActivity() returns null once the fragment is detached, and the Crouton needs an
        // activity.
        if(fragment.getActivity()!=null) {
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_general), Style.ALERT).show();
        }

    }
}
