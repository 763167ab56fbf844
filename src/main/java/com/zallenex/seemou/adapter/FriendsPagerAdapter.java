/*
 * Feeds the friends ViewPager three fixed tabs: position 0 is FriendsFragment, 1 is
 * PendingFriendRequestFragment and 2 is FacebookFriendsFragment. Each page is created fresh
 * through its newInstance factory, and titles come from string resources through the stored
 * Context. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager
 * drop and rebuild every page.
 */
package com.zallenex.seemou.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.zallenex.seemou.R;
import com.zallenex.seemou.fragment.FacebookFriendsFragment;
import com.zallenex.seemou.fragment.PendingFriendRequestFragment;
import com.zallenex.seemou.fragment.FriendsFragment;

/**
 * Pager adapter for the three friends tabs: friends, pending requests and Facebook friends.
 */
public class FriendsPagerAdapter extends FragmentStatePagerAdapter {

	private Context context = null;

	/**
	 * Only the Context is kept, for page titles; the ViewPager argument is not stored.
	 */
	public FriendsPagerAdapter(Context context, FragmentManager fm, ViewPager viewPager) {
		super(fm);
		this.context = context;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE: pages are always recreated
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		// A plain Fragment is returned for any position outside 0 to 2.
		Fragment fragment = new Fragment();
		switch (position) {
			case 0:
				fragment = FriendsFragment.newInstance();
				break;
			case 1:
				fragment = PendingFriendRequestFragment.newInstance();
				break;
			case 2:
				fragment = FacebookFriendsFragment.newInstance();
				break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// This must match the cases in getItem and getPageTitle; raising it without new cases
		// yields plain fragments with empty titles.
		return 3;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";
		switch (position) {
			case 0:
				title = context.getString(R.string.frag_title_friends);
				break;
			case 1:
				title = context.getString(R.string.tv_friend_pending);
				break;
			case 2:
				title = context.getString(R.string.friends_tab_facebook);
				break;
		}
		return title;
	}
}
