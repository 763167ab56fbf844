/*
 * Item click handler for RewardOutletListFragment's list. It takes the OutletEntry at the clicked
 * position and opens OutletDetailFragment for it on top of the list, passing along the reward's
 * name.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.OutletEntry;
import android.support.v4.app.FragmentTransaction;

class RewardOutletClickListener implements AdapterView.OnItemClickListener {
    final RewardOutletListFragment fragment;

    RewardOutletClickListener(RewardOutletListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Getting reference to the selected outlet
        OutletEntry record = (OutletEntry) this.fragment.outlets.get(position);

        // Show the selected outlet's details
        FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // The back-stack entry lets Back pop the detail screen. Using add rather than replace
        // keeps the list fragment and its view underneath.
        transaction.addToBackStack(null);
        transaction.add(R.id.container,
                OutletDetailFragment.newInstance(
                        record.getId(), record.getName(), this.fragment.rwName, 0))
                .commit();
    }
}
