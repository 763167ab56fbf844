package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * Hides the loading indicators after a failed event request. The list contents stay as they were.
 */
class EventsErrorListener implements com.a.a.w {

	final EventListFragment fragment;

	EventsErrorListener(EventListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.a.a.ac error) {
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
		// Both views are null-checked because the error may arrive before the view is created.
		if (fragment.swipeRefresh != null && fragment.swipeRefresh.a()) {
			fragment.swipeRefresh.setRefreshing(false);
			fragment.listView.setVisibility(View.VISIBLE);
		}
	}

}
