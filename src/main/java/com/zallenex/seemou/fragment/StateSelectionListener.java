/*
 * Spinner handler on the filter screen. It saves the displayed state name together with the entry
 * at the same position in filter_state_array_en, keeping the two preferences in step.
 */
package com.zallenex.seemou.fragment;

import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

class StateSelectionListener implements AdapterView.OnItemSelectedListener {
    final RewardFilterFragment fragment;

    StateSelectionListener(RewardFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        String selectedState = fragment.stateSpinner.getSelectedItem().toString();

        Resources res = fragment.getActivity().getResources();
        // position indexes the English array directly, so that array must be in the same order as
        // the displayed one and at least as long. Example: position 2 stores element 2 of both
        // arrays.
        String[] stateArrayEn = res.getStringArray(R.array.filter_state_array_en);
        SessionPrefs.putStringPref(this.fragment.getActivity(), "PREF_STATE", selectedState);
        SessionPrefs.putStringPref(this.fragment.getActivity(), "PREF_STATE_EN", stateArrayEn[position]);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
