/*
 * Opens the detail screen for a tapped outlet. It reads the OutletEntry at the clicked position
 * from OutletListFragment.outlets, sets the action bar title to the outlet's name, and adds an
 * OutletDetailFragment over R.id.container on the back stack.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.OutletEntry;
import android.support.v4.app.FragmentTransaction;

class OutletClickListener implements AdapterView.OnItemClickListener {
    final OutletListFragment fragment;

    OutletClickListener(OutletListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        OutletEntry outlet = (OutletEntry) fragment.outlets.get(position);
        String outletId = outlet.getId();
        String outletName = outlet.getName();


        // Setup window title
        fragment.getActivity().getActionBar().setTitle(outletName);

        // Show outlet details
        FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();

        ft.addToBackStack(null);
        // Using add keeps the list fragment underneath, so Back returns to it. The outlet list
        // title goes in as promotionName, which OutletDetailFragment restores as the title when it
        // is destroyed, and 0 opens the first tab.
        ft.add(R.id.container, OutletDetailFragment.newInstance(
                outletId,
                outletName,
                fragment.getActivity().getString(R.string.frag_title_outlet),
                0))
                .commit();

    }
}
