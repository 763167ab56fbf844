/*
 * Opens an EvoucherFragment for a tapped expired-wallet row, added over the current content of
 * R.id.container and put on the back stack so that Back returns to the list.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.WalletEntry;
import android.support.v4.app.FragmentTransaction;

class WalletExpireItemClickListener implements AdapterView.OnItemClickListener {
    final WalletExpireFragment fragment;

    WalletExpireItemClickListener(WalletExpireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the tapped row's position, used directly as the index into items.
        WalletEntry item = (WalletEntry)fragment.items.get(i);
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        // getId holds the wallet id, not the evoucher id, as set by
        // WalletExpireResponseListener.
        transaction.add(R.id.container, EvoucherFragment.newInstance(item.getEvoucherId(), item.getName(), "", true, item.getId())).commit();
    }
}
