/*
 * Supplies the four fixed pages of an outlet's screen (details, photos, e-vouchers and comments)
 * to a ViewPager and keeps an action bar's navigation selection in step with the page. The
 * constructor registers the adapter as the pager's page change listener, so each page selection
 * moves the action bar to the same index. The action bar's navigation items must therefore follow
 * the page order, and getItem and getTabTitle use that same order.
 */
package com.zallenex.seemou.adapter;

import android.app.ActionBar;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zallenex.seemou.R;
import com.zallenex.seemou.fragment.OutletCommentFragment;
import com.zallenex.seemou.fragment.OutletDetailsFragment;
import com.zallenex.seemou.fragment.PromotionEvoucherFragment;
import com.zallenex.seemou.fragment.OutletPhotoFragment;

public class OutletPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	private ActionBar actionBar;
	private ViewPager viewPager;
	private String outletId;
	private String outletName;
	private Context context = null;
	
	public OutletPagerAdapter(String outletId, String outletName, Context context, FragmentManager fm, ActionBar actionBar, ViewPager viewPager) {
		super(fm);
		this.outletId = outletId;
		this.outletName = outletName;
		this.context = context;
		this.actionBar = actionBar;
		this.viewPager = viewPager;
		
		// setOnPageChangeListener holds a single listener, so this replaces any listener set on
		// the pager before.
		this.viewPager.setOnPageChangeListener(this);
	}

	@Override
	public Fragment getItem(int position) {
		
		// Positions outside 0 to 3 fall through the switch and return this blank fragment, but
		// getCount limits the pager to those four.
		Fragment frag = new Fragment();
		
		switch (position)
		{
			case 0:
				frag = OutletDetailsFragment.newInstance(outletId, outletName);
				break;
			case 1:
				frag = OutletPhotoFragment.newInstance(outletId);
				break;
			case 2:
				frag = PromotionEvoucherFragment.newInstance(outletId);
				break;
			case 3:
				frag =  OutletCommentFragment.newInstance(outletId);
				break;
		}
		
		return frag;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		
		
	}

	@Override
	public void onPageSelected(int position) {
		this.actionBar.setSelectedNavigationItem(position);
		
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
		
	}
	
	@Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }
  
    public String getTabTitle(int position) {
       
    	// A position outside 0 to 3 yields an empty title.
    	String tabTitle = "";
    	
        switch (position) {
            case 0:
            	tabTitle = context.getString(R.string.outlet_details_text);
                break;
            case 1:
            	tabTitle = context.getString(R.string.outlet_photo_text);
                break;
            case 2:
            	tabTitle = context.getString(R.string.outlet_evoucher_text);
                break;
            case 3:
            	tabTitle = context.getString(R.string.outlet_comment_text);
                break;
        }
        
        return tabTitle;
    }

	

}
