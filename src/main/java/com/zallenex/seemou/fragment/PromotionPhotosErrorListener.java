/*
 * Handles a failed photo request for PhotoGridFragment by stopping the refresh spinner, showing
 * the no-result layout and hiding the progress bar, but only while the fragment is attached to an
 * activity.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PromotionPhotosErrorListener implements ErrorListener
{
	final PhotoGridFragment fragment;
	
	PromotionPhotosErrorListener(final PhotoGridFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		if (fragment.getActivity() != null)
		{
			fragment.swipeRefresh.setRefreshing(false);
			fragment.noResultLayout.setVisibility(View.VISIBLE);
			fragment.progressBar.setVisibility(View.GONE);
		}
	}
}
