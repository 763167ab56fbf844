/*
 * Volley error callback for the outlet details request: it hides the loading spinner, stops the
 * swipe-refresh indicator and, while the fragment is attached, shows an alert crouton with the
 * general JSON error text. The null checks let it run even when those views were never bound.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class OutletDetailsErrorListener implements Response.ErrorListener {
	final OutletDetailsFragment outerFragment;
	
	OutletDetailsErrorListener(OutletDetailsFragment f) {
		outerFragment = f;
	}
	@Override
	public void onErrorResponse(VolleyError e) {
		if (outerFragment.progressBar != null) {
    		outerFragment.progressBar.setVisibility(View.GONE);
    	}
    	if (outerFragment.swipeRefresh != null) {
    		outerFragment.swipeRefresh.setRefreshing(false);
    	}
    	if (outerFragment.getActivity() != null) Crouton.makeText(outerFragment.getActivity(), outerFragment.getActivity().getString(R.string.error_json_general), Style.ALERT).show();
	}
}
