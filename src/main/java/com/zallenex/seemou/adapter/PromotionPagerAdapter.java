/*
 * Supplies five promotion list tabs to a ViewPager, each fragment created with no arguments: new
 * deals, limited, favourites, happening and recommended. The constructor makes this adapter the
 * pager's page change listener. Each page selection sets the action bar's selected navigation item
 * at the same index. Labels come from string resources by position, and position 3, which shows
 * PromotionHappeningFragment, is labeled with promotion_last_day.
 */
package com.zallenex.seemou.adapter;

import android.app.ActionBar;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.zallenex.seemou.R;
import com.zallenex.seemou.fragment.PromotionHappeningFragment;
import com.zallenex.seemou.fragment.PromotionLimitedFragment;
import com.zallenex.seemou.fragment.PromotionFavouriteFragment;
import com.zallenex.seemou.fragment.PromotionRecommendedFragment;
import com.zallenex.seemou.fragment.PromotionNewDealFragment;

/**
 * Pager adapter for the five promotion list tabs.
 */

public class PromotionPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    private Context context = null;
    /**
     * Its selected navigation item follows the current page.
     */
    private ActionBar actionBar;
    private ViewPager viewPager;

    public PromotionPagerAdapter(Context con, FragmentManager fm, ActionBar actionBar, ViewPager pager) {
        super(fm);
        this.context = con;
        this.actionBar = actionBar;
        this.viewPager = pager;

        // This setter holds a single listener, so it replaces any listener set on the pager
        // earlier.
        pager.setOnPageChangeListener(this);
    }

    // POSITION_UNCHANGED: page positions never change
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_UNCHANGED tells the pager every existing page keeps its position, so pages are not
        // rebuilt when the data set changes.
        return POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(int i) {

        // Positions outside 0 to 4 get this blank Fragment.
        Fragment fragment = new Fragment();
        switch(i)
        {
            case 0:
                fragment = PromotionNewDealFragment.newInstance();
                break;

            case 1:
                fragment = PromotionLimitedFragment.newInstance();
                break;

            case 2:
                fragment = PromotionFavouriteFragment.newInstance();
                break;

            case 3:
                fragment = PromotionHappeningFragment.newInstance();
                break;

            case 4:
                fragment = PromotionRecommendedFragment.newInstance();
                break;

            default:
                break;
        }

        return fragment;
    }

    /**
     * Unknown positions fall back to the frag_title_promotion string rather than an empty string.
     */
    public String getTitleText(int i)
    {
        String frag_title = "";

        switch(i)
        {
            case 0:
                frag_title = this.context.getString(R.string.promotion_new_deal);
                break;

            case 1:
                frag_title = this.context.getString(R.string.promotion_limited);
                break;

            case 2:
                frag_title = this.context.getString(R.string.promotion_favourite);
                break;

            case 3:
                frag_title = this.context.getString(R.string.promotion_last_day);
                break;

            case 4:
                frag_title = this.context.getString(R.string.promotion_recommended);
                break;

            default:
                frag_title = this.context.getString(R.string.frag_title_promotion);
                break;
        }

        return frag_title;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.getTitleText(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) { }

    @Override
    public void onPageSelected(int i) {
        // The page index becomes the navigation index; for example, page 2 selects the favourites
        // item.
        this.actionBar.setSelectedNavigationItem(i);
    }

    /**
     * Must match the number of cases handled in getItem(int) and getTitleText.
     */
    @Override
    public int getCount() {
        return 5;
    }
}
