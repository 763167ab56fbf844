/*
 * Supplies four wallet tabs to a ViewPager and keeps the action bar's navigation item matched to
 * the current page. getItem and getTabTitle map positions 0 to 3 in the same order. As a state
 * adapter that answers POSITION_NONE for every page, it lets the pager rebuild each fragment when
 * the data set changes.
 */
package com.zallenex.seemou.adapter;

import android.app.ActionBar;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.zallenex.seemou.R;
import com.zallenex.seemou.fragment.WalletListFragment;
import com.zallenex.seemou.fragment.WalletExpireFragment;
import com.zallenex.seemou.fragment.WalletAllFragment;
import com.zallenex.seemou.fragment.WalletUsedFragment;

public class WalletPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

	private ActionBar actionBar;
	private ViewPager viewPager;

	private Context context = null;

	public WalletPagerAdapter(Context context, FragmentManager fm,
			ActionBar actionBar, ViewPager viewPager) {
		super(fm);
		this.context = context;
		this.actionBar = actionBar;
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * With POSITION_NONE, notifyDataSetChanged makes the pager destroy every live page and call
	 * getItem again for each position it shows.
	 */
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE: pages are always recreated
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {

        // Only positions 0 to 3 occur since getCount returns 4; any other position would get this
        // bare Fragment.
        Fragment fragment = new Fragment();
		switch (position) { 
			case 0:	
				/*
				 * Wallet Promotion Vouchers fragment activity
				 */
				fragment = WalletListFragment.newInstance();
				break;

            case 1:
                /*
                 * Wallet Rewards fragment activity
                 */
                fragment = WalletAllFragment.newInstance();
                break;

			case 2:
				/*
				 * Wallet Expired Vouchers fragment activity
				 */
				fragment = WalletExpireFragment.newInstance();
				break;

			case 3:
				/*
				 * Wallet Used Vouchers fragment activity
				 */
				fragment = WalletUsedFragment.newInstance();
				break;
		}
		
		return fragment;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The page index doubles as the navigation index, e.g. page 3 selects the fourth tab, so
		// the action bar must list its tabs in getItem's order.
		actionBar.setSelectedNavigationItem(position);
	}

	@Override
	public int getCount() {
		return 4;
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
				title = context.getString(R.string.promo_evoucher_text);
				break;
            case 1:
                title = context.getString(R.string.wallet_reward);
                break;
			case 2:
				title = context.getString(R.string.wallet_expired);				
				break;
			case 3:
				title = context.getString(R.string.wallet_used);				
				break;
			// Out-of-range positions fall back to the general wallet title.
			default:
				title = context.getString(R.string.frag_title_wallet);				
				break;
		}

		return title;
	}
}
