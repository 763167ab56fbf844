/*
 * Handles a failed promotion detail request by hiding the owner's loading bar, stopping its swipe
 * refresh and showing its empty view. Each view is changed only if it is non-null.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class PromotionDetailErrorHandler implements Response.ErrorListener
{
    final PromotionDetailsFragment owner;

    PromotionDetailErrorHandler(PromotionDetailsFragment detailsFragment)
    {
        this.owner = detailsFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError)
    {
        if (owner.loadingBar != null)
            owner.loadingBar.setVisibility(View.GONE);

        if (owner.swipeContainer != null)
            owner.swipeContainer.setRefreshing(false);

        if (owner.emptyView != null)
            owner.emptyView.setVisibility(View.VISIBLE);
    }
}
