package com.zallenex.seemou.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zallenex.seemou.R;
import com.zallenex.seemou.fragment.WalletEvoucherDetailsFragment;
import com.zallenex.seemou.fragment.EvoucherDetailsFragment;
import com.zallenex.seemou.fragment.EvoucherOutletsFragment;
import com.zallenex.seemou.fragment.EvoucherPhotosFragment;

/**
 * E-voucher pager with three tabs; the first tab depends on whether the voucher is the user's own.
 */
public class EventPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private String primaryId = "";
	private String secondaryId = "";
	private boolean isOwn = false;
	private String extraInfo = "";

	private Context context = null;

	public EventPagerAdapter(Context ctx, FragmentManager fm, ViewPager vp, String id1, String id2, boolean flag, String info) {
		super(fm);
		context = ctx;
		viewPager = vp;
		primaryId = id1;
		secondaryId = id2;
		isOwn = flag;
		extraInfo = info;
		// The adapter registers itself as the pager listener, though page changes are ignored.
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public Fragment getItem(int position) {

        Fragment fragment = new Fragment();
		switch (position) {
			case 0:
				/*
				 * E-voucher info fragment activity
				 */
				if (isOwn) {
                    fragment = WalletEvoucherDetailsFragment.newInstance(primaryId, secondaryId, isOwn, extraInfo);
				} else {
                    fragment = EvoucherDetailsFragment.newInstance(primaryId, secondaryId, isOwn);
				}

				break;
				
			case 1:
				/*
				 * E-voucher outlets fragment activity
				 */
				fragment = EvoucherOutletsFragment.newInstance(primaryId, secondaryId);
				break;
				
			case 2:
				/*
				 * E-voucher photos fragment activity
				 */
                fragment = EvoucherPhotosFragment.newInstance(primaryId, secondaryId);
				break;
		}
		
		return fragment;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
	}

	@Override
	public int getCount() {
		// Must match the number of cases in both switch statements.
		return 3;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return getTabTitle(position);
	}

	public String getTabTitle(int position) {
		String title = "";
		switch (position) {
			case 0: 
				title = context.getString(R.string.ev_details);
				break;
			case 1:
				title = context.getString(R.string.ev_outlets);
				break;
			case 2:
				title = context.getString(R.string.ev_photos);
				break;
			default:
				// Positions beyond the three tabs fall back to the general e-voucher title.
				title = context.getString(R.string.frag_title_evoucher);
				break;
		}

		return title;
	}
}
