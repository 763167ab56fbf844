/*
 * Supplies the three event tabs (details, photos and comments) to a ViewPager, and keeps the
 * action bar's navigation in step with the page the user swipes to. The constructor registers the
 * adapter as the pager's page change listener. getItem and getTabTitle use the same position
 * order, 0 to 2.
 */
package com.zallenex.seemou.adapter;

import android.app.ActionBar;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zallenex.seemou.R;
import com.zallenex.seemou.fragment.EventDetailsFragment;
import com.zallenex.seemou.fragment.EventPhotoFragment;
import com.zallenex.seemou.fragment.EventCommentFragment;

/*
 * This is the adapter for the event details, photo and
 * comment tabs of the viewpager view.
 * 
 */
public class EventDetailPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	private ActionBar actionBar;
	private ViewPager viewPager;

	private String eventId = "";
	private String eventName = "";
	private Context context = null;

	public EventDetailPagerAdapter(String eid, String ename, Context ctx, FragmentManager fm, ActionBar actBar,
			ViewPager vp) {
		super(fm);
		eventId = eid;
		eventName = ename;
		context = ctx;
		actionBar = actBar;
		viewPager = vp;
		// setOnPageChangeListener holds a single listener, so this replaces any set before.
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public Fragment getItem(int position) {

		// getCount caps positions at 2, so this bare Fragment is returned only for a position
		// outside that range.
		Fragment fragment = new Fragment();
		switch (position) {
			case 0:
				/*
				 * Event details fragment activity
				 */
				fragment = EventDetailsFragment.newInstance(eventId, eventName);
				break;
				
			case 1:
				/*
				 * Event photo fragment activity
				 */
				fragment = EventPhotoFragment.newInstance(eventId);
				break;
			
			case 2:	
				/*
				 * Event comment fragment activity
				 */
				fragment = EventCommentFragment.newInstance(eventId);
				break;
		}

		return fragment;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The action bar's navigation item index must line up with the page index; for example,
		// swiping to page 2 selects item 2.
		actionBar.setSelectedNavigationItem(position);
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

		// A position outside 0 to 2 matches no case and keeps the initial title.
		switch (position) {
			case 0:
				title = context.getString(R.string.outlet_details_text);
				break;
			
			case 1:
				title = context.getString(R.string.outlet_photo_text);
				break;
				
			case 2:
				title = context.getString(R.string.outlet_comment_text);
				break;
		}

		return title;
	}
}
