/*
 * Tracks the selected tab of PromotionDetailPagerFragment by copying each newly selected page
 * index into its selectedPage; scroll callbacks are ignored.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;

class PromotionPageChangeListener implements OnPageChangeListener
{
	final PromotionDetailPagerFragment fragment;
	
	PromotionPageChangeListener(final PromotionDetailPagerFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int position)
	{
		Log.d("onPageSelected", "" + position);
		// Overwrites any earlier value, so only the last selection is kept.
		fragment.selectedPage = position;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
		
	}
}
