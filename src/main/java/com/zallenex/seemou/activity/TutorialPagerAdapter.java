package com.zallenex.seemou.activity;

import android.support.v4.app.Fragment;

import com.zallenex.seemou.fragment.TutorialFragment;

/**
 * Pager for the tutorial with a fixed page count.
 */
class TutorialPagerAdapter extends android.support.v4.app.ar {
	final TutorialActivity activity;

	public TutorialPagerAdapter(TutorialActivity activity, android.support.v4.app.af fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		return TutorialFragment.newInstance(position);
	}

	@Override
	public int b() {
		// Must match the number of pages that TutorialFragment.newInstance can build; positions
		// run from 0 to 4.
		return 5;
	}
}
