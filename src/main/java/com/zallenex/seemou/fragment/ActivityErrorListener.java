package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * Ends the loading state on failure. The page number is not rolled back, so the next scroll asks
 * for the following page.
 */
class ActivityErrorListener implements com.a.a.w {
	final UserProfileFragment profileFragment;
	
	ActivityErrorListener(UserProfileFragment profileFragment) {
		this.profileFragment = profileFragment;
	}
	
	@Override
	public void a(com.a.a.ac error) {
		this.profileFragment.progressBar.setVisibility(View.GONE);
	    if (this.profileFragment.listView.getFooterViewsCount() > 0){
	        //have footer view
	    	this.profileFragment.listView.removeFooterView(this.profileFragment.footerView);
	    }
	}

}
