package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

class DetailsErrorListener implements com.a.a.w {

	final PromotionDetailsFragment2 fragment;

	DetailsErrorListener(final PromotionDetailsFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(final com.a.a.ac error) {
		if (fragment.l() == null) {
			return;
		}

		fragment.progressBar.setVisibility(View.GONE);
		fragment.swipeLayout.setRefreshing(false);

		// Shows the general JSON error string; the fragment's activity is checked above.
		a.a.a.a.a.d.a(fragment.l(), fragment.l().getString(R.string.error_json_general), a.a.a.a.a.i.a_3).b();
	}
}
