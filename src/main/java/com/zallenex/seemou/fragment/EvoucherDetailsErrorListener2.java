package com.zallenex.seemou.fragment;

import android.app.Activity;
import android.view.View;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.ac;
import com.a.a.w;
import com.zallenex.seemou.R;

/**
 * On a failed detail load, it reveals the (unfilled) content and shows a generic error.
 */
class EvoucherDetailsErrorListener2 implements w {

	private final WalletEvoucherDetailsFragment fragment;

	EvoucherDetailsErrorListener2(WalletEvoucherDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void a(ac response) {
		if (fragment.getActivity() != null) {
			fragment.progressBar.setVisibility(View.GONE);
			fragment.mainContent.setVisibility(View.VISIBLE);

			Activity activity = fragment.getActivity();
			if (activity != null) {
				d.a(activity,
						activity.getString(R.string.error_json_general), i.a_3).b();
			}
		}
	}
}
