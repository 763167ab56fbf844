package com.zallenex.seemou.fragment;

import android.view.View;

class CommentErrorListener implements com.a.a.w {

	final PromotionCommentFragment fragment;

	CommentErrorListener(final PromotionCommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(final com.a.a.ac error) {
		// A fragment with no activity is skipped, so its views are not touched.
		if (fragment.l() == null) {
			return;
		}

		fragment.progressBar.setVisibility(View.GONE);

		// An error shows the no-result layout whatever the list holds.
		fragment.emptyLayout.setVisibility(View.VISIBLE);

		if (fragment.swipeLayout.a()) {
			fragment.swipeLayout.setRefreshing(false);
		}

	}
}
