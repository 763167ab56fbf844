/*
 * Picasso callback for the details tab's main photo: a successful load hides the fragment's
 * progress bar, and a failed one changes nothing.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {

	final PromotionDetailsTabFragment fragment;

	ImageLoadCallback(final PromotionDetailsTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError() {

	}

	@Override
	public void onSuccess() {
		fragment.progressBar.setVisibility(View.GONE);
	}
}
