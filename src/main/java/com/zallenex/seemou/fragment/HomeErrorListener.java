/*
 * Handles a failed request for TopTenPromotionFragment by hiding its progress bar and showing its
 * no-result layout.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class HomeErrorListener implements ErrorListener
{
	final TopTenPromotionFragment fragment;
	
	HomeErrorListener(final TopTenPromotionFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		// Skipped when the fragment is detached, since its views may be gone.
		if (fragment.getActivity() != null)
		{
			fragment.progressBar.setVisibility(View.GONE);
			fragment.noResultLayout.setVisibility(View.VISIBLE);
			
			if (fragment.swipeContainer.isRefreshing())
			{
				fragment.swipeContainer.setRefreshing(false);
			}
		}
	}
}
