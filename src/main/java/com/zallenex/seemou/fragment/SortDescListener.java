/*
 * Click handler for the descending sort button that saves "desc" as PREF_SORT_ORDER in
 * SessionPrefs. RewardFilterFragment checks its descending button when it reads this value back.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.SessionPrefs;

class SortDescListener implements View.OnClickListener {
    final RewardFilterFragment fragment;

    SortDescListener(RewardFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SessionPrefs.putStringPref(fragment.getActivity(), "PREF_SORT_ORDER", "desc");
    }
}
