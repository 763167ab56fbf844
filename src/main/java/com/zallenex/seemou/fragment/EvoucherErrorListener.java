/*
 * Handles a failed e-voucher request: while the fragment is still attached, it hides the spinner,
 * shows the empty-result layout and stops any pull-to-refresh animation.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class EvoucherErrorListener implements Response.ErrorListener {

	final PromotionDetailEvoucherFragment fragment;

	EvoucherErrorListener(final PromotionDetailEvoucherFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		if (fragment.getActivity() == null) {
			return;
		}

		fragment.progressBar.setVisibility(View.GONE);

		fragment.emptyLayout.setVisibility(View.VISIBLE);

		if (fragment.swipeLayout.isRefreshing()) {
			fragment.swipeLayout.setRefreshing(false);
		}
	}
}
