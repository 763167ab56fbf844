/*
 * Screen for choosing the reward list's state filter and sort order. It keeps no filter state of
 * its own and saves each choice to SessionPrefs as the user makes it. onCreateView builds the
 * state spinner from a string array, restores the saved state and sort order, and attaches
 * SortAscListener, SortDescListener and StateSelectionListener, which write "PREF_SORT_ORDER",
 * "PREF_STATE" and "PREF_STATE_EN". The options menu is cleared, so no activity items show on this
 * screen.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;

public class RewardFilterFragment extends Fragment {
	private RadioGroup sortGroup;
	private RadioButton ascButton, descButton;
	/**
	 * Package-private because StateSelectionListener reads its selected item.
	 */
	Spinner stateSpinner;
	private SeemouApp app;

	public static RewardFilterFragment newInstance() {
		return new RewardFilterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// The title is set here and again in onResume(), so it is restored when the fragment comes back
		// into view.
		this.getActivity().getActionBar().setTitle(getActivity().getString(R.string.wallet_reward));

		View rootView = inflater.inflate(R.layout.fragment_reward_filter,
				container, false);
		stateSpinner = (Spinner) rootView.findViewById(R.id.spState);
		sortGroup = (RadioGroup) rootView.findViewById(R.id.radioSort);
		ascButton = (RadioButton) rootView.findViewById(R.id.radioAsc);
		descButton = (RadioButton) rootView.findViewById(R.id.radioDesc);

		ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(
				this.getActivity(), android.R.layout.simple_spinner_item,
				this.getResources().getStringArray(R.array.filter_state_array));
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);
		// An empty or null saved state, or a saved value that is not in the array (getPosition -1),
		// leaves the spinner on its first entry.
		String defaultState = SessionPrefs.getStringPref(this.getActivity(), "PREF_STATE");
		if (defaultState!=null && !defaultState.equals("") && stateAdapter.getPosition(defaultState) >= 0) {
			stateSpinner.setSelection(stateAdapter.getPosition(defaultState));
		}

		ascButton.setOnClickListener(new SortAscListener(this));

		descButton.setOnClickListener(new SortDescListener(this));

		String prefSort = SessionPrefs.getStringPref(this.getActivity(), "PREF_SORT_ORDER");
		// Only "desc" checks the descending button. Any other saved value leaves the radio group
		// in its layout default.
		if (prefSort.equals("desc")) {
			descButton.setChecked(true);
		}

		// The listener is attached after setSelection, but a Spinner reports its selection after
		// layout. StateSelectionListener therefore still fires once with the restored or first
		// position and saves it back.
		stateSpinner.setOnItemSelectedListener(new StateSelectionListener(this));

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without setHasOptionsMenu(true), onCreateOptionsMenu below would not be called.
		this.setHasOptionsMenu(true);
		app = (SeemouApp)this.getActivity().getApplicationContext();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing the menu removes items added by the activity or other fragments while this
		// screen is shown.
		menu.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.getActivity().getActionBar().setTitle(getActivity().getString(R.string.wallet_reward));
	}
}
