package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.OutletPagerAdapter;

/**
 * Tabbed detail screen for one outlet; arguments come from newInstance.
 */
public class OutletDetailFragment extends Fragment {

    private String outletName;
    private String outletId;
    private String promotionName;
    private int initialTab;
    private ActionBar actionBar;
    /**
     * promotionName is the title restored when this screen is destroyed.
     */
    public static OutletDetailFragment newInstance(String outletId, String outletName, String promotionName, int initialTab) {
        OutletDetailFragment inst = new OutletDetailFragment();
        Bundle args = new Bundle();
        args.putString("outlet_id", outletId);
        args.putString("outlet_name", outletName);
        args.putString("promotion_name", promotionName);
        args.putInt("go_to_tab", initialTab);
        inst.g(args);
        return inst;
    }

    public OutletDetailFragment() { // empty constructor required for fragment subclasses
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate View
        View rootView = inflater.inflate(R.layout.fragment_general_pager, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        // Takes the action bar saved in the creation callback, which runs before this one.
        OutletPagerAdapter adapter = new OutletPagerAdapter(outletId, outletName, l(), o(), actionBar, pager);
        pager.setAdapter(adapter);
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        // Tab 0 is the pager's default position, so only other tabs are set.
        if (initialTab != 0) {
            pager.setCurrentItem(initialTab);
        }

        return rootView;
    }

    public void updateTitle() {
        if (outletName != null) {
            l().getActionBar().setTitle(outletName);
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Initialize members with default values for a new instance
        f(true); // Allow app to have options menu item
        // Arguments are missing only when created without newInstance; the fields then stay null
        // or 0.
        if (i() != null) {
            outletId = i().getString("outlet_id");
            outletName = i().getString("outlet_name");
            promotionName = i().getString("promotion_name");
            initialTab = i().getInt("go_to_tab");
        }

        actionBar = l().getActionBar();
    }

    @Override
    public void a(Menu menu) {
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        menu.clear(); // Prevent inheriting parent menu
        inflater.inflate(R.menu.share, menu); // Inflate the menu; this adds items to the action bar if it is present.
    }

    @Override
    public boolean a(MenuItem item) {
        android.support.v4.app.as ft = l().f().a();
        switch (item.getItemId()) {
            case R.id.action_share:
                // Do share intent here
                String refCode = SessionPrefs.getStringPref(l(), "LOGIN_OWN_REF_CODE");
                String refCodeParam;
                if (refCode == null || refCode.equals("")) {
                    refCodeParam = "";
                } else {
                    // An empty or missing referral code gives the plain outlet link with no query.
                    refCodeParam = "?code="+refCode;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, SeemouApp.getBaseUrl()+"outlet/"+outletId+refCodeParam);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
                a(Intent.createChooser(shareIntent, "Share"));
                return true;
            default:
                return super.a(item);
        }
    }

    @Override
    public void t() {
        super.t();

        // Setup window title
        l().getActionBar().setTitle(outletName);

    }

    @Override
    public void v() {
        // Puts back the previous screen's title before the fragment goes away.
        l().getActionBar().setTitle(promotionName);
        super.v();
    }
}
