/*
 * Shows the event filter screen as a spinner of state names. The spinner's selection is restored
 * from the PREF_STATE preference, and StateSelectedListener writes changes back to PREF_STATE and
 * PREF_STATE_EN. EventListFragment reads PREF_STATE_EN as its state filter when it next loads
 * events. The fragment clears the options menu, and it sets the action bar to the event screen
 * title both when it is created and when it is resumed.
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
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;

public class EventFilterFragment extends Fragment {

	private SeemouApp app;
	private ProgressBar progressBar;
	/**
	 * Package-private so StateSelectedListener can read the selected item.
	 */
	Spinner stateSpinner;

	public static EventFilterFragment newInstance() {
		return new EventFilterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_event));
		View view = inflater.inflate(R.layout.fragment_event_filter_header, container, false);
		stateSpinner = (Spinner) view.findViewById(R.id.spState);
		
		progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);
		
		ArrayAdapter<String> adapter =  new ArrayAdapter<String>(getActivity(), 
				android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.filter_state_array));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);		
		stateSpinner.setAdapter(adapter);
		// Restores the saved display-language state. A saved value not in the array (getPosition
		// -1) leaves the first item selected.
		String preselectedState = SessionPrefs.getStringPref(getActivity(), "PREF_STATE");
		if (preselectedState != null && !preselectedState.equals("") && adapter.getPosition(preselectedState) >= 0) {
			stateSpinner.setSelection(adapter.getPosition(preselectedState));
		}	
		stateSpinner.setOnItemSelectedListener(new StateSelectedListener(this));
		
		
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed for onCreateOptionsMenu to run here, where the menu is cleared so items other
		// fragments added are not shown on this screen.
		setHasOptionsMenu(true);
		app = (SeemouApp) getActivity().getApplicationContext();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { 
		// clear all menu first
		menu.clear();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_event));
	}
		
}
