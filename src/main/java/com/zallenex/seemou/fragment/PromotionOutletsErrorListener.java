/*
 * Handles a failed outlet request by hiding the progress bar, showing the no-result layout and
 * stopping the refresh spinner.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PromotionOutletsErrorListener implements ErrorListener
{
	final PromotionOutletListFragment fragment;
	
	PromotionOutletsErrorListener(final PromotionOutletListFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
		// Nothing is touched once the fragment has left its activity, since its views may be gone.
		if (fragment.getActivity() != null)
		{
			fragment.progressBar.setVisibility(View.GONE);
			fragment.noResultLayout.setVisibility(View.VISIBLE);
			fragment.swipeRefresh.setRefreshing(false);
		}
	}
}
