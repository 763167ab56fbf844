package com.zallenex.seemou.fragment;

import android.app.Activity;
import android.view.View;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.ac;
import com.a.a.w;
import com.zallenex.seemou.R;

/**
 * On a load failure, it stops both spinners and shows a generic error. Items already in the list
 * are kept.
 */
class WalletListErrorListener implements w {

	private final WalletListFragment fragment;

	WalletListErrorListener(WalletListFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void a(ac response) {
		if (fragment.getActivity() != null) {
			fragment.progressBar.setVisibility(View.GONE);
			fragment.swipeRefresh.setRefreshing(false);

			Activity activity = fragment.getActivity();
			if (activity != null) {
				d.a(activity,
						activity.getString(R.string.error_json_general), i.a_3)
						.b();
			}
		}
	}
}
