package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * On failure it shows the empty state and stops both loading indicators.
 */
class PhotosErrorListener implements com.a.a.w {

	final PromotionPhotoFragment fragment;
	
	PhotosErrorListener(PromotionPhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.a.a.ac error) {
		// Skipped when detached, because the views may no longer belong to a live screen.
		if (fragment.l() != null) {
			fragment.swipeRefresh.setRefreshing(false);
			fragment.noResultLayout.setVisibility(View.VISIBLE);
			fragment.progressBar.setVisibility(View.GONE);
		}
	}

}
