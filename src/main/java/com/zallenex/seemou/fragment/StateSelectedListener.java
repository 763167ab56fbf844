/*
 * Saves the picked state as two preferences. The displayed text goes under PREF_STATE, which
 * EventFilterFragment uses to restore the selection. The entry at the same position of
 * filter_state_array_en goes under PREF_STATE_EN, which EventListFragment sends as the state
 * filter.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

class StateSelectedListener implements AdapterView.OnItemSelectedListener {

	final EventFilterFragment fragment;
	
	StateSelectedListener(EventFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String state = fragment.stateSpinner.getSelectedItem().toString();

		String[] states = fragment.getActivity().getResources().getStringArray(R.array.filter_state_array_en);
		SessionPrefs.putStringPref(fragment.getActivity(), "PREF_STATE", state);
		SessionPrefs.putStringPref(fragment.getActivity(), "PREF_STATE_EN", states[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
	
}
