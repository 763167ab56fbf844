/*
 * Hosts a tabbed pager of reward detail pages built by RewardDetailPagerAdapter and manages the
 * action-bar title around it. onCreate reads the reward id, name, wallet flag and previous title
 * from the arguments. onCreateView builds the adapter on the child fragment manager and links a
 * PagerSlidingTabStrip to the pager. onResume shows the reward name as the title, and onDestroy
 * puts back the previous title if there is one.
 */
package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.zallenex.seemou.R;
import com.zallenex.seemou.adapter.RewardDetailPagerAdapter;

public class RewardPagerFragment extends Fragment {

	ViewPager pager;
	private ActionBar actionBar;
	private String rwId, title, prevTitle;
	private boolean isWallet;

	public static RewardPagerFragment newInstance(String rewardId,
			String rewardName, String prevTitle, boolean isWallet) {
		RewardPagerFragment fragment = new RewardPagerFragment();

		Bundle args = new Bundle();
		args.putString("rw_id", rewardId);
		args.putString("rw_name", rewardName);
		args.putBoolean("rw_wallet", isWallet);
		// The key is capitalized differently from the others and must match the read in onCreate(Bundle).
		args.putString("RW_prev_title", prevTitle);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Enabling the options menu is what makes onPrepareOptionsMenu run, and that method clears
		// the menu each time it is shown.
		this.setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.fragment_general_pager,
				container, false);

		this.pager = (ViewPager) rootView.findViewById(R.id.pager);
		// The child fragment manager keeps the page fragments nested under this fragment, so they
		// are removed along with it.
		RewardDetailPagerAdapter adapter = new RewardDetailPagerAdapter(this.getActivity(), this
				.getChildFragmentManager(), this.pager, rwId, this.title, isWallet);
		pager.setAdapter(adapter);

		final PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) rootView
				.findViewById(R.id.tabs);
		// setViewPager comes after pager.setAdapter because the strip builds its tabs from the
		// adapter's pages.
		tabs.setViewPager(this.pager);

		return rootView;
	}

	/**
	 * A null title leaves the action bar unchanged. Unlike onResume, this looks up the action bar
	 * fresh instead of using the cached one.
	 */
	public void updateTitle() {
		if(this.title!=null) {
			this.getActivity().getActionBar().setTitle(this.title);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar = this.getActivity().getActionBar();
		if (this.getArguments() != null) {
			rwId = getArguments().getString("rw_id");
			this.title = getArguments().getString("rw_name");
			this.isWallet = getArguments().getBoolean("rw_wallet");
			this.prevTitle = this.getArguments().getString("RW_prev_title");
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		menu.clear();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onResume() {
		super.onResume();
		// actionBar is cached in onCreate(Bundle), so this assumes that call ran first and returned an
		// action bar.
		actionBar.setTitle(this.title);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// An empty or null previous title leaves the current title in place.
		if (!TextUtils.isEmpty(this.prevTitle))
			this.getActivity().getActionBar().setTitle(this.prevTitle);
	}
}
