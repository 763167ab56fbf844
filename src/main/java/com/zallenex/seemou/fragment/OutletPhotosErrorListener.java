/*
 * On a failed photo request, shows the no-result layout, hides the progress bar and ends the
 * refresh animation; photos already in the list stay, and each view is null-checked before use.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class OutletPhotosErrorListener implements Response.ErrorListener {

    private final OutletPhotoFragment fragment;

    OutletPhotosErrorListener(OutletPhotoFragment f) {
        fragment = f;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(fragment.noResultLayout != null){
            fragment.noResultLayout.setVisibility(View.VISIBLE);
        }

        if(fragment.progressBar != null){
            fragment.progressBar.setVisibility(View.GONE);
        }

        if(fragment.swipeRefresh != null){
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
