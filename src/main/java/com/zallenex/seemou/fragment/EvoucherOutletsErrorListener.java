/*
 * Volley error callback for the outlets request of an EvoucherOutletsFragment. It only stops the
 * fragment's progress bar and swipe-refresh indicator, and it checks each one for null first. The
 * outlet list is left as it was.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class EvoucherOutletsErrorListener implements Response.ErrorListener {
	
	final EvoucherOutletsFragment fragment;
	
	EvoucherOutletsErrorListener(EvoucherOutletsFragment frag) {
		fragment = frag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
		
		if (fragment.refreshLayout != null) {
			fragment.refreshLayout.setRefreshing(false);
		}

	}

}
