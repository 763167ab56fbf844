package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hides the loading indicators after a failed event request. The list contents stay as they were.
 */
class EventsErrorListener implements Response.ErrorListener {

	final EventListFragment fragment;

	EventsErrorListener(EventListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.request = null;
		// A failed next page is asked for again at the next stop at the bottom.
		if (fragment.page > 1)
			fragment.page--;
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
		// Both views are null-checked because the error may arrive before the view is created.
		if (fragment.swipeRefresh != null && fragment.swipeRefresh.isRefreshing()) {
			fragment.swipeRefresh.setRefreshing(false);
			fragment.listView.setVisibility(View.VISIBLE);
		}
	}

}
