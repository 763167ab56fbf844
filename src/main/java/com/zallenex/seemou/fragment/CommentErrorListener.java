package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentErrorListener implements Response.ErrorListener {

	final PromotionCommentFragment fragment;

	CommentErrorListener(final PromotionCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		fragment.request = null;
		// A failed next page is asked for again at the next stop at the end.
		if (fragment.page > 1)
			fragment.page--;
		// A fragment with no activity is skipped, so its views are not touched.
		if (fragment.getActivity() == null) {
			return;
		}

		fragment.progressBar.setVisibility(View.GONE);

		// An error shows the no-result layout whatever the list holds.
		fragment.emptyLayout.setVisibility(View.VISIBLE);

		if (fragment.swipeLayout.isRefreshing()) {
			fragment.swipeLayout.setRefreshing(false);
		}

	}
}
