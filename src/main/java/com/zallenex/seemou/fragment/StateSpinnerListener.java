/*
 * Saves the state chosen in CategoryFilterFragment's spinner as two preferences. PREF_STATE holds
 * the displayed label, which CategoryFilterFragment uses to restore the selection. PREF_STATE_EN
 * holds the entry at the same position in filter_state_array_en, which OutletListFragment sends as
 * its state filter.
 */
package com.zallenex.seemou.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

class StateSpinnerListener implements AdapterView.OnItemSelectedListener {
    final CategoryFilterFragment fragment;

    StateSpinnerListener(CategoryFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        String stateEn;
        String state;

        state = fragment.stateSpinner.getSelectedItem().toString();
        String[] stateEnArr = fragment.getActivity().getResources().getStringArray(R.array.filter_state_array_en);
        // Position 2 saves the third label and the third English entry, so the two arrays must
        // match in order and length.
        stateEn = stateEnArr[position];
        Context context = fragment.getActivity();
        SessionPrefs.putStringPref(context, "PREF_STATE", state);
        SessionPrefs.putStringPref(context, "PREF_STATE_EN", stateEn);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
