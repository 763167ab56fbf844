/*
 * Shows the friends tabs in a ViewPager with a sliding tab strip, opening at a start position
 * taken from the arguments. Each time it resumes it sets the action bar title to the friends
 * title. viewPager and pagerAdapter are package-private because PagerPageChangeListener swaps the
 * adapter when the first page is selected. refreshPages notifies whichever adapter is current.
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
import com.zallenex.seemou.adapter.FriendsPagerAdapter;

public class FriendsPagerFragment extends Fragment {

	ViewPager viewPager;
	FriendsPagerAdapter pagerAdapter;
	private ActionBar actionBar;
	private int startPosition;
	
	public FriendsPagerFragment() {
	}

	public static FriendsPagerFragment newInstance(int startPosition) {
		FriendsPagerFragment f = new FriendsPagerFragment();
		
		// Supply arguments
		Bundle args = new Bundle();
		args.putInt("POSITION", startPosition);

		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_general_pager, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		pagerAdapter = new FriendsPagerAdapter(getActivity(), getChildFragmentManager(), viewPager);
		viewPager.setAdapter(pagerAdapter);
		// Only one page on each side of the current page is kept alive off screen.
		viewPager.setOffscreenPageLimit(1);
	    PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
	    tabsStrip.setViewPager(viewPager);
	    
	    // startPosition is set in onCreate, which runs before this, and it is 0 when there are no
	    // arguments.
	    viewPager.setCurrentItem(startPosition);
	    
	    // The listener goes on the tab strip, not on the pager. setViewPager has taken the pager's
	    // page-change callback, and the strip passes events on to this listener.
	    tabsStrip.setOnPageChangeListener(new PagerPageChangeListener(this));
	    
		return view;
	}
	
	public void refreshPages() {

		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = getActivity().getActionBar();
		startPosition = 0;
		
		if (getArguments() != null) {
			startPosition = getArguments().getInt("POSITION");
		}
	}
	
	@Override
	public void onResume() {
		// Make sure correct title is displayed
		super.onResume();
		// actionBar is assigned in onCreate(Bundle), so that must run before this.
		actionBar.setTitle(getActivity().getString(R.string.frag_title_friends));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
