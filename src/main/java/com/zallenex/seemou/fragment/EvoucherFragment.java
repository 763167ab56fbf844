package com.zallenex.seemou.fragment;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.zallenex.seemou.adapter.EvoucherTabsPagerAdapter;

/**
 * Tabbed pager for one evoucher. It sets the action bar title to the e-voucher name while shown and
 * restores the previous title afterwards.
 */
public class EvoucherFragment extends Fragment {

	ViewPager pager;
	private String evoucherId;
	private String evoucherName;
	private String prevTitle;
	private boolean wallet;
	private String walletId;
	private ActionBar actionBar;
	
	/**
	 * These bundle keys must match the ones read back in onCreate(Bundle).
	 */
	public static EvoucherFragment newInstance(String id, String name, String prevTitle, boolean wallet, String walletId) {
		
		EvoucherFragment f = new EvoucherFragment();
		
		Bundle args = new Bundle();
		args.putString("ev_id", id);
		args.putString("ev_name", name);
		args.putString("ev_prev_title", prevTitle);
		args.putBoolean("ev_wallet", wallet);
		args.putString("ev_wallet_id", walletId);

		f.setArguments(args);
		return f;

	}
	
	public EvoucherFragment()
	{
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
	    
	    setHasOptionsMenu(true);
	         
	    View view = inflater.inflate(R.layout.fragment_general_pager, container, false);
	    
	    // Retrieve the PagerSlidingTabStrip from the fragment layout
	    // And set the ViewPager for the items in the Strip
	    
	    pager = (ViewPager) view.findViewById(R.id.pager);
	    // evoucherId and the other fields are read from the arguments in onCreate(Bundle), which must run
	    // before this for them to be set.
	    EvoucherTabsPagerAdapter adapter = new EvoucherTabsPagerAdapter(getActivity(), getChildFragmentManager(), pager, evoucherId, evoucherName, wallet, walletId);
	    pager.setAdapter(adapter);
	    PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
	    tabsStrip.setViewPager(pager);
	    
	    return view;
	    
	}
	
	public void updateTitle() {
		if (evoucherName != null) {
			getActivity().getActionBar().setTitle(evoucherName);
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		actionBar = getActivity().getActionBar();
		
		if (getArguments() != null) {
			evoucherId = getArguments().getString("ev_id");
			evoucherName = getArguments().getString("ev_name");
			prevTitle = getArguments().getString("ev_prev_title");
			wallet = getArguments().getBoolean("ev_wallet");
			walletId = getArguments().getString("ev_wallet_id");
		}

	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		
		menu.clear();
		inflater.inflate(R.menu.share_evoucher, menu);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_share_evoucher:

			String refCode = SessionPrefs.getStringPref(getActivity(), "LOGIN_OWN_REF_CODE");
			String refParam = "";
			
			// With no referral code, the shared link carries no query string.
			if (!refCode.equals("")) {
				refParam = "?code=" + refCode;
			}
			
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			// Example: base URL + "evoucher/42?code=ABC".
			String shareBody = SeemouApp.getBaseUrl() + "evoucher/" + evoucherId + refParam;
			sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out this site!");

			startActivity(Intent.createChooser(sharingIntent, "Share"));
			
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onResume() {
		// Make sure correct title is displayed
		super.onResume();
		// actionBar is assigned in onCreate(Bundle), so that must run before this.
		actionBar.setTitle(evoucherName);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The previous title is restored only when the caller supplied a non-empty one.
		if (!TextUtils.isEmpty(prevTitle)) {
			getActivity().getActionBar().setTitle(prevTitle);
		}
	}
}
