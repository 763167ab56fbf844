/*
 * Saves the spinner's selected state twice. The shown label goes under PREF_STATE, which
 * PromotionFilterFragment uses to restore the selection. The English entry at the same position
 * goes under PREF_STATE_EN, which PromotionFavouriteFragment puts in its request.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

class PromotionStateSelectedListener implements AdapterView.OnItemSelectedListener {

    private final PromotionFilterFragment mFragment;

    PromotionStateSelectedListener(PromotionFilterFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        String selectedStatePref = mFragment.stateSpinner.getSelectedItem().toString();

        // This array is indexed by pos, so it needs at least as many entries as the spinner; for
        // example, pos 3 stores the fourth English name.
        String[] stateList = mFragment.getActivity().getResources().getStringArray(R.array.filter_state_array_en);

        SessionPrefs.putStringPref(mFragment.getActivity(), "PREF_STATE", selectedStatePref);
        SessionPrefs.putStringPref(mFragment.getActivity(), "PREF_STATE_EN", stateList[pos]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
