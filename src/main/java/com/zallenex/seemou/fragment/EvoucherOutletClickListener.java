/*
 * Opens an outlet's detail screen when a row of the e-voucher outlet list is tapped, passing the
 * outlet's id and name and the voucher name.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.OutletEntry;
import android.support.v4.app.FragmentTransaction;

class EvoucherOutletClickListener implements android.widget.AdapterView.OnItemClickListener {

    final EvoucherOutletsFragment fragment;

    EvoucherOutletClickListener(EvoucherOutletsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // position indexes outlets directly, which holds while the adapter shows that same list
        // with no header rows.
        final OutletEntry outlet = (OutletEntry)fragment.outlets.get(position);

        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // Adding to the back stack lets Back remove the detail and return to the outlet list.
        fragmentTransaction.addToBackStack(null);
        // The detail is added over this list; the final 0 opens its first tab.
        fragmentTransaction.add(R.id.container, OutletDetailFragment.newInstance(outlet.getId(), outlet.getName(), fragment.evoucherName, 0)).commit();
    }
}
