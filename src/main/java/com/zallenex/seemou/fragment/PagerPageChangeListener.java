/*
 * Page-change listener for the friends pager. Selecting the first page builds a new
 * FriendsPagerAdapter and sets it on the pager, replacing the fragment's adapter field. The other
 * two callbacks do nothing.
 */
package com.zallenex.seemou.fragment;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.zallenex.seemou.adapter.FriendsPagerAdapter;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

        final FriendsPagerFragment fragment;

        PagerPageChangeListener(FriendsPagerFragment frag) {
                this.fragment = frag;
        }

        @Override
        public void onPageSelected(int position) {

                Log.d("onPageSelected", ""+position);
                if (position==0) {
                        // This happens every time page 0 is selected, including returning to it.
                        // After it, the field and the pager share the new adapter, so refreshPages
                        // acts on that one.
                        fragment.pagerAdapter = new FriendsPagerAdapter(fragment.getActivity(), fragment.getChildFragmentManager(), fragment.viewPager);
                        fragment.viewPager.setAdapter(fragment.pagerAdapter);
                }
        }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
