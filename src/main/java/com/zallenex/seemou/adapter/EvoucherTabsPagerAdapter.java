/*
 * Supplies three e-voucher tabs to a ViewPager: details, outlets and photos, in that order for
 * both getItem and getTabTitle. The details tab is the only one that depends on fromWallet; the
 * other two take just the id and name. The adapter registers itself as the pager's page change
 * listener.
 */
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
 * E-voucher pager with three tabs; the first tab depends on whether it was opened from the wallet.
 */
public class EvoucherTabsPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private String evoucherId = "";
	private String evoucherName = "";
	private boolean fromWallet = false;
	private String walletId = "";

	private Context context = null;

	public EvoucherTabsPagerAdapter(Context ctx, FragmentManager fm, ViewPager vp, String evoucherId, String evoucherName, boolean fromWallet, String walletId) {
		super(fm);
		context = ctx;
		viewPager = vp;
		this.evoucherId = evoucherId;
		this.evoucherName = evoucherName;
		this.fromWallet = fromWallet;
		this.walletId = walletId;
		// Replaces any page change listener the pager already had.
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public Fragment getItem(int position) {

        // Positions are limited to 0 to 2 by getCount, so this bare Fragment is returned only
        // outside that range.
        Fragment fragment = new Fragment();
		switch (position) {
			case 0:
				/*
				 * E-voucher info fragment activity
				 */
				if (fromWallet) {
                    fragment = WalletEvoucherDetailsFragment.newInstance(evoucherId, evoucherName, fromWallet, walletId);
				} else {
                    fragment = EvoucherDetailsFragment.newInstance(evoucherId, evoucherName, fromWallet);
				}

				break;
				
			case 1:
				/*
				 * E-voucher outlets fragment activity
				 */
				fragment = EvoucherOutletsFragment.newInstance(evoucherId, evoucherName);
				break;
				
			case 2:
				/*
				 * E-voucher photos fragment activity
				 */
                fragment = EvoucherPhotosFragment.newInstance(evoucherId, evoucherName);
				break;
		}
		
		return fragment;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Selecting a page changes nothing here; this class holds no action bar to keep in step.
	 */
	@Override
	public void onPageSelected(int pos) {
	}

	@Override
	public int getCount() {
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
			// Unlike the event pager, an out-of-range position here gets the general e-voucher
			// title.
			default:
				title = context.getString(R.string.frag_title_evoucher);
				break;
		}

		return title;
	}
}
