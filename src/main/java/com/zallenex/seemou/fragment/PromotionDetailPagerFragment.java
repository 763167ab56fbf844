/*
 * Hosts a tabbed ViewPager for one promotion, whose pages come from PromoPagerAdapter. onCreate
 * reads the promotion id and name from the arguments and takes the activity's action bar.
 * onCreateView then hands all of these, plus the pager, to the adapter and links the tab strip to
 * the pager. The tab strip's page listener writes the current page into selectedPage, and onStart
 * shows the promotion name as the title.
 */
package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.app.Activity;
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
import com.zallenex.seemou.adapter.PromoPagerAdapter;

public class PromotionDetailPagerFragment extends Fragment
{
	/**
	 * Written by PromotionPageChangeListener on each page selection; it starts at 0.
	 */
	int selectedPage;
	private ViewPager viewPager;
	private PromoPagerAdapter pagerAdapter;
	private String promotionId;
	private String promotionName;
	private ActionBar actionBar;
	
	/**
	 * The name key uses "promotion_NAME", which differs in case from the key in
	 * PromotionOutletListFragment. It must match the key read in onCreate.
	 */
	public static PromotionDetailPagerFragment newInstance(String id, String name)
	{
		PromotionDetailPagerFragment fragment = new PromotionDetailPagerFragment();
		Bundle args = new Bundle();
		args.putString("promotion_id", id);
		args.putString("promotion_NAME", name);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// This turns on setHasOptionsMenu(true) before the view is built.
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_general_pager, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		// The pager adapter gets getChildFragmentManager(), the action bar and the pager itself along with the promotion
		// id and name.
		pagerAdapter = new PromoPagerAdapter(promotionId, promotionName, getActivity(), getChildFragmentManager(), actionBar, viewPager);
		
		viewPager.setAdapter(pagerAdapter);
		PagerSlidingTabStrip promoTab = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		promoTab.setViewPager(viewPager);
		promoTab.setOnPageChangeListener(new PromotionPageChangeListener(this));
		
		return view;
	}
	
	public void refreshPages()
	{
		// viewPager is null until onCreateView runs, and pagerAdapter is set in the same method,
		// so this check also keeps pagerAdapter from being null.
		if (viewPager != null)
		{
			pagerAdapter.refresh();
		}
	}
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			promotionId = getArguments().getString("promotion_id");
			promotionName = getArguments().getString("promotion_NAME");
		}
		// Read here so it is ready when onCreateView builds the adapter, which comes later in the
		// lifecycle.
		actionBar = getActivity().getActionBar();
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		// Removing every item, including ones the activity added, leaves an empty options menu
		// while this fragment is showing.
		menu.clear();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
	{
		super.onCreateOptionsMenu(menu, menuInflater);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public void onStart()
	{
		getActivity().getActionBar().setTitle(promotionName);
		super.onStart();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
}
