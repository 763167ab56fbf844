/*
 * Supplies the five tabs of one promotion to a ViewPager: details, photos, outlets, e-vouchers and
 * comments, each built for the given promotion id. The constructor makes this adapter the pager's
 * page change listener. Each page selection sets the action bar's selected navigation item at the
 * same index, so the action bar needs an item for each page. getItem and getTitleText use the same
 * positions, 0 to 4.
 */
package com.zallenex.seemou.adapter;

import android.app.ActionBar;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.zallenex.seemou.R;
import com.zallenex.seemou.fragment.PromotionOutletListFragment;
import com.zallenex.seemou.fragment.PhotoGridFragment;
import com.zallenex.seemou.fragment.PromotionCommentFragment;
import com.zallenex.seemou.fragment.PromotionDetailsTabFragment;
import com.zallenex.seemou.fragment.PromotionDetailEvoucherFragment;

/**
 * Pager adapter for the tabs of a single promotion.
 */

public class PromoPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    private Context context = null;
    /**
     * Passed to every tab fragment. Photos and comments get only this id, and the other tabs also
     * get the merchant name.
     */
    private String promoId;
    private String merchantName;
    /**
     * Its selected navigation item is kept in step with the current page.
     */
    private ActionBar actionBar;
    private ViewPager viewPager;

    public PromoPagerAdapter(String promoId, String merchantName, Context con, FragmentManager fm, ActionBar actionBar, ViewPager pager) {
        super(fm);
        this.promoId = promoId;
        this.merchantName = merchantName;
        this.context = con;
        this.actionBar = actionBar;
        this.viewPager = pager;

        // This setter holds a single listener, so it replaces any listener set on the pager
        // earlier.
        pager.setOnPageChangeListener(this);
    }

    // POSITION_NONE: pages are recreated whenever the data set changes
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    /**
     * Together with POSITION_NONE in getItemPosition, this makes the pager rebuild all five tab
     * fragments.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {

        // Positions outside 0 to 4 get this blank Fragment.
        Fragment fragment = new Fragment();

        switch(i)
        {
            case 0:
                fragment = PromotionDetailsTabFragment.newInstance(promoId, merchantName);
                break;

            case 1:
                fragment = PhotoGridFragment.newInstance(promoId);
                break;

            case 2:
                fragment = PromotionOutletListFragment.newInstance(promoId, merchantName);
                break;

            case 3:
                fragment = PromotionDetailEvoucherFragment.newInstance(promoId, merchantName);
                break;

            case 4:
                fragment = PromotionCommentFragment.newInstance(promoId);
                break;

            default:
                break;
        }

        return fragment;
    }

    /**
     * Returns the tab label for a position. An unknown position gives an empty string.
     */
    public String getTitleText(int i)
    {
        String frag_title = "";

        switch(i)
        {
            case 0:
                frag_title = this.context.getString(R.string.promo_details_text);
                break;

            case 1:
                frag_title = this.context.getString(R.string.promo_photo_text);
                break;

            case 2:
                frag_title = this.context.getString(R.string.promo_outlet_text);
                break;

            case 3:
                frag_title = this.context.getString(R.string.promo_evoucher_text);
                break;

            case 4:
                frag_title = this.context.getString(R.string.promo_comment_text);
                break;

            default:
                frag_title = "";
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
        // The page index is used directly as the navigation index; for example, swiping to the
        // comments page selects item 4.
        this.actionBar.setSelectedNavigationItem(i);
    }

    /**
     * Must match the cases in getItem(int) and getTitleText.
     */
    @Override
    public int getCount() {
        return 5;
    }
}
