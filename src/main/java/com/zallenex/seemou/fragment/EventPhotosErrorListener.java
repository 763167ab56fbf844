/*
 * On a failed photo request, and only while the fragment is still attached, this stops the swipe
 * spinner, hides the progress bar and shows the no-result view, so a failure looks the same as an
 * empty gallery.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class EventPhotosErrorListener implements Response.ErrorListener {

	final EventPhotoFragment fragment;
	
	EventPhotosErrorListener(EventPhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (fragment.getActivity() != null) {
			fragment.swipeRefresh.setRefreshing(false);
			fragment.noResultLayout.setVisibility(View.VISIBLE);
			fragment.progressBar.setVisibility(View.GONE);
		}
	}

}
