package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.zallenex.seemou.R;
import com.zallenex.seemou.adapter.EventDetailPagerAdapter;

/**
 * Tabbed event detail screen. The id and name travel in the arguments so they survive re-creation.
 */
public class EventPagerFragment extends Fragment {

	private ActionBar actionBar;
	private String eventId, eventName;
	
	public static EventPagerFragment newInstance(String eventId, String eventName) {
		EventPagerFragment fragment = new EventPagerFragment();
		Bundle args = new Bundle();
		args.putString("event_id", eventId);
		args.putString("event_name", eventName);
		// Arguments go through the fragment's argument bundle, so eventId and eventName are
		// restored in onCreate() after recreation.
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_general_pager, container, false);
		
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		// The action bar captured in onCreate() is handed to the adapter along with the child fragment
		// manager from getChildFragmentManager().
		EventDetailPagerAdapter adapter = new EventDetailPagerAdapter(eventId, eventName, getActivity(), getChildFragmentManager(), actionBar, pager);
		pager.setAdapter(adapter);
		
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		tabs.setViewPager(pager);
		
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Without arguments both fields stay null, and the title set in onResume() becomes null.
		if (getArguments() != null) {
			this.eventId = getArguments().getString("event_id");
			this.eventName = getArguments().getString("event_name");
		}
		this.actionBar = this.getActivity().getActionBar();
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// clear all menu first
		menu.clear();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resets the title on every resume, since child screens change it.
		getActivity().getActionBar().setTitle(eventName);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
