package com.zallenex.seemou.fragment;

import android.view.View;

class PhotosErrorListener2 implements com.a.a.w {
	
	final EvoucherPhotosFragment fragment;
	
	PhotosErrorListener2(EvoucherPhotosFragment frag) {
		fragment = frag;
	}

	@Override
	public void a(com.a.a.ac error) {
		
		// The views may be null if the response arrives before the layout exists.
		if (fragment.progressBar != null) {
			fragment.progressBar.setVisibility(View.GONE);
		}
		
		if (fragment.swipeContainer != null) {
			fragment.swipeContainer.setRefreshing(false);
		}
		
	}

}
