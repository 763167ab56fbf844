package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * Image load callback for the main photo.
 */
class ImageLoadCallback implements com.e.a.m {

	final PromotionDetailsFragment2 fragment;

	ImageLoadCallback(final PromotionDetailsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void b() {

	}

	/**
	 * Hides the progress bar once the main photo has loaded.
	 */
	@Override
	public void a() {
		fragment.progressBar.setVisibility(View.GONE);
	}
}
