/*
 * Supplies the tutorial pager with five fixed pages, each a TutorialFragment built for its
 * position.
 */
package com.zallenex.seemou.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zallenex.seemou.fragment.TutorialFragment;

class TutorialPagerAdapter extends FragmentStatePagerAdapter {
	final TutorialActivity activity;

	public TutorialPagerAdapter(TutorialActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return TutorialFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		// Positions 0 to 4 are passed to newInstance, so changing this count changes which pages
		// are shown.
		return 5;
	}
}
