/*
 * Shows one outlet as a tabbed pager with a share action. newInstance packs the outlet id, name,
 * title to restore and starting tab into arguments. onCreate unpacks them and captures the action
 * bar, and onCreateView passes them with the ViewPager to OutletPagerAdapter and links a
 * PagerSlidingTabStrip. The title is set to the outlet name on resume and set back to
 * promotionName on destroy, so the screen underneath gets its title back. The share item sends a
 * plain-text link built from the base URL, the outlet id and the user's own referral code.
 */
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
import android.support.v4.app.FragmentTransaction;

public class OutletDetailFragment extends Fragment {

    private String outletName;
    private String outletId;
    private String promotionName;
    private int initialTab;
    private ActionBar actionBar;
    /**
     * initialTab is a pager page index, where 0 means the first page.
     */
    public static OutletDetailFragment newInstance(String outletId, String outletName, String promotionName, int initialTab) {
        OutletDetailFragment inst = new OutletDetailFragment();
        Bundle args = new Bundle();
        args.putString("outlet_id", outletId);
        args.putString("outlet_name", outletName);
        args.putString("promotion_name", promotionName);
        args.putInt("go_to_tab", initialTab);
        inst.setArguments(args);
        return inst;
    }

    public OutletDetailFragment() { // empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate View
        View rootView = inflater.inflate(R.layout.fragment_general_pager, container, false);
        ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        // outletId, outletName and actionBar are already filled because onCreate runs before
        // onCreateView.
        OutletPagerAdapter adapter = new OutletPagerAdapter(outletId, outletName, getActivity(), getChildFragmentManager(), actionBar, pager);
        pager.setAdapter(adapter);
        final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        // The strip is bound after pager.setAdapter, because PagerSlidingTabStrip rejects a
        // ViewPager that has no adapter.
        tabs.setViewPager(pager);
        // Page 0 is already the pager's default, so only other values need a jump.
        if (initialTab != 0) {
            pager.setCurrentItem(initialTab);
        }

        return rootView;
    }

    public void updateTitle() {
        // Leaves the title alone when the arguments carried no outlet name.
        if (outletName != null) {
            getActivity().getActionBar().setTitle(outletName);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize members with default values for a new instance
        setHasOptionsMenu(true); // Allow app to have options menu item
        // Without arguments, the fields stay null or 0, and the share link then carries a null
        // outlet id.
        if (getArguments() != null) {
            outletId = getArguments().getString("outlet_id");
            outletName = getArguments().getString("outlet_name");
            promotionName = getArguments().getString("promotion_name");
            initialTab = getArguments().getInt("go_to_tab");
        }

        // getActivity is non-null here because onCreate runs after the fragment is attached.
        actionBar = getActivity().getActionBar();
    }

    /**
     * Left empty so the menu built in onCreateOptionsMenu is shown unchanged.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear(); // Prevent inheriting parent menu
        inflater.inflate(R.menu.share, menu); // Inflate the menu; this adds items to the action bar if it is present.
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        switch (item.getItemId()) {
            case R.id.action_share:
                // Do share intent here
                String refCode = SessionPrefs.getStringPref(getActivity(), "LOGIN_OWN_REF_CODE");
                String refCodeParam;
                // With base URL B, outlet 42 and code AB12, the shared text is B +
                // "outlet/42?code=AB12"; a null or empty code drops the query part.
                if (refCode == null || refCode.equals("")) {
                    refCodeParam = "";
                } else {
                    refCodeParam = "?code="+refCode;
                }
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, SeemouApp.getBaseUrl()+"outlet/"+outletId+refCodeParam);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");
                // createChooser makes the system show the app picker every time, instead of
                // reusing a default app.
                startActivity(Intent.createChooser(shareIntent, "Share"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Setup window title
        getActivity().getActionBar().setTitle(outletName);

    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy while the activity is still reachable, and restores whatever
        // title the caller passed as promotionName.
        getActivity().getActionBar().setTitle(promotionName);
        super.onDestroy();
    }
}
