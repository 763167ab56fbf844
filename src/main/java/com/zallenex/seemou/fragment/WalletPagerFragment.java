/*
 * Hosts the wallet tabs: a ViewPager fed by WalletPagerAdapter, with a tab strip bound to it. The
 * action bar is fetched in onCreate, which runs before onCreateView, so it is ready to hand to the
 * adapter, and onResume sets its title each time the fragment returns.
 */
package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.zallenex.seemou.R;
import com.zallenex.seemou.adapter.WalletPagerAdapter;

public class WalletPagerFragment extends Fragment {
    private ViewPager viewPager;
    private WalletPagerAdapter pagerAdapter;

    private ActionBar actionBar;


    public static WalletPagerFragment newInstance() {
        return new WalletPagerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_general_pager, container, false);

        viewPager = (ViewPager)rootView.findViewById(R.id.pager);
        // The child fragment manager makes the page fragments children of this one rather than of
        // the activity.
        pagerAdapter = new WalletPagerAdapter(getActivity(), getChildFragmentManager(), actionBar, viewPager);
        viewPager.setAdapter(pagerAdapter);

        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        tabs.setViewPager(viewPager);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.actionBar = getActivity().getActionBar();

    }

    public void refreshPages() {
        // The adapter exists only after onCreateView, so an earlier call does nothing.
        if (this.pagerAdapter != null) this.pagerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        actionBar.setTitle(getActivity().getString(R.string.frag_title_wallet));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
