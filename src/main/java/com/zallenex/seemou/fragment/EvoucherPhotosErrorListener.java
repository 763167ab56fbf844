/*
 * Volley error callback for the photos request of an EvoucherPhotosFragment. It hides the progress
 * bar and stops the swipe-refresh animation, with a null check on each. Photos already shown stay
 * in place.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class EvoucherPhotosErrorListener implements Response.ErrorListener {
	
	final EvoucherPhotosFragment fragment;
	
	EvoucherPhotosErrorListener(EvoucherPhotosFragment frag) {
		fragment = frag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
		
		if (fragment.swipeContainer != null) {
			fragment.swipeContainer.setRefreshing(false);
		}
		
	}

}
