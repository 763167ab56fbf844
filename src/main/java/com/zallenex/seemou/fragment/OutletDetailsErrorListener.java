package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

/**
 * On a failed request, hides loading indicators and shows a general error message.
 */
class OutletDetailsErrorListener implements com.a.a.w {
	final OutletDetailsFragment outerFragment;
	
	OutletDetailsErrorListener(OutletDetailsFragment f) {
		outerFragment = f;
	}
	@Override
	public void a(com.a.a.ac e) {
		// Null checks cover an error arriving before the views exist.
		if (outerFragment.progressBar != null) {
    		outerFragment.progressBar.setVisibility(View.GONE);
    	}
    	if (outerFragment.swipeRefresh != null) {
    		outerFragment.swipeRefresh.setRefreshing(false);
    	}
    	if (outerFragment.l() != null) a.a.a.a.a.d.a(outerFragment.l(), outerFragment.l().getString(R.string.error_json_general), a.a.a.a.a.i.a_3).b();
	}
}
