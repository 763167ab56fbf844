/*
 * Supplies two tabs for one reward to a ViewPager: its details and its outlet list, both built
 * from the id and name held here. As a FragmentPagerAdapter, it keeps created pages in the
 * fragment manager and reattaches them, instead of rebuilding them from saved state. It registers
 * itself as the pager's page change listener, but all three callbacks are empty.
 */
package com.zallenex.seemou.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zallenex.seemou.R;
import com.zallenex.seemou.fragment.RewardOutletListFragment;
import com.zallenex.seemou.fragment.RewardDetailFragment;

/**
 * This provides pager adapter for reward detail
 */

public class RewardDetailPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private Context context = null;
    private ViewPager viewPager;
    private String rewardId;
    private String rewardName;
    private boolean isWallet;

    /**
     * rewardId and rewardName are passed unchanged to both tab fragments. isWallet only reaches
     * the details tab.
     */
    public RewardDetailPagerAdapter(Context con, FragmentManager fm, ViewPager pager, String rewardId, String rewardName, boolean isWallet) {
        super(fm);
        this.context = con;
        this.viewPager = pager;
        this.rewardId = rewardId;
        this.rewardName = rewardName;
        this.isWallet = isWallet;
        // Replaces any page change listener set on the pager earlier.
        pager.setOnPageChangeListener(this);
    }

    @Override
    public Fragment getItem(int i) {

        // Positions other than 0 and 1 get this blank Fragment.
        Fragment fragment = new Fragment();
        switch(i)
        {
            case 0:
                fragment = RewardDetailFragment.newInstance(this.rewardId, this.rewardName, isWallet);
                break;

            case 1:
                fragment = RewardOutletListFragment.newInstance(this.rewardId, this.rewardName);
                break;

            default:
                break;
        }

        return fragment;
    }

    /**
     * Position 0 is the details label and 1 the outlets label. Any other position falls back to
     * frag_title_evoucher.
     */
    public String getTitleText(int i)
    {
        String frag_title = "";

        switch(i)
        {
            case 0:
                frag_title = this.context.getString(R.string.ev_details);
                break;

            case 1:
                frag_title = this.context.getString(R.string.ev_outlets);
                break;

            default:
                frag_title = this.context.getString(R.string.frag_title_evoucher);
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

    /**
     * No action bar is held, so selecting a page changes nothing else.
     */
    @Override
    public void onPageSelected(int i) {
    }

    /**
     * Must stay equal to the number of cases in getItem(int).
     */
    @Override
    public int getCount() {
        return 2;
    }
}
