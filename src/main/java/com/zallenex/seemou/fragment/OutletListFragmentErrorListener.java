package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * On a failed request, stops the spinner and the pull-to-refresh animation.
 */
class OutletListFragmentErrorListener implements com.a.a.w {
	
	final EvoucherOutletsFragment fragment;
	
	OutletListFragmentErrorListener(EvoucherOutletsFragment frag) {
		fragment = frag;
	}

	@Override
	public void a(com.a.a.ac error) {
		
		// The views may be null if the response arrives before the layout exists.
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
		
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
		}

	}

}
