package com.zallenex.seemou.fragment;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ends the loading state on failure. The page number is rolled back, so the next scroll asks for
 * the failed page again.
 */
class UserActivityErrorListener implements Response.ErrorListener {
	final UserProfileFragment profileFragment;
	
	UserActivityErrorListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Clearing loading lets the next scroll request again, and with page decremented below,
		// that request asks for the same page.
		this.profileFragment.loading = false;
		this.profileFragment.page--;
		this.profileFragment.progressBar.setVisibility(View.GONE);
	    // The footer is removed only when one is attached.
	    if (this.profileFragment.listView.getFooterViewsCount() > 0){
	        //have footer view
	    	this.profileFragment.listView.removeFooterView(this.profileFragment.footerView);
	    }
	}

}
