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
import com.zallenex.seemou.adapter.OutletPagerAdapter2;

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
		// restored in a() after recreation.
		fragment.g(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_general_pager, container, false);
		
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		// The action bar captured in a() is handed to the adapter along with the child fragment
		// manager from o().
		OutletPagerAdapter2 adapter = new OutletPagerAdapter2(eventId, eventName, l(), o(), actionBar, pager);
		pager.setAdapter(adapter);
		
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		tabs.setViewPager(pager);
		
		return rootView;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		f(true);
		// Without arguments both fields stay null, and the title set in t() becomes null.
		if (i() != null) {
			this.eventId = i().getString("event_id");
			this.eventName = i().getString("event_name");
		}
		this.actionBar = this.l().getActionBar();
	}
	
	@Override
	public void a(Menu menu) {
		// clear all menu first
		menu.clear();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void t() {
		super.t();
		// Resets the title on every resume, since child screens change it.
		l().getActionBar().setTitle(eventName);
	}
	
	@Override
	public void v() {
		super.v();
	}
	
}
