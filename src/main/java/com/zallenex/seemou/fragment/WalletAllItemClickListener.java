/*
 * Opens the detail screen for a tapped wallet row, stacking it over the current content so that
 * Back returns to the list.
 */
package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.WalletEntry;
import android.support.v4.app.FragmentTransaction;

class WalletAllItemClickListener implements AdapterView.OnItemClickListener {
    final WalletAllFragment fragment;

    WalletAllItemClickListener(WalletAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        WalletEntry item = (WalletEntry)fragment.items.get(i);
        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        // add keeps the fragment already in R.id.container beneath the new one, and this back
        // stack entry lets Back undo the add.
        transaction.addToBackStack(null);
        // isReward marks reward entries; WalletAllRewardsResponseListener sets it true on every
        // record, so rewards take this branch.
        if (item.isReward()) {
            transaction.add(R.id.container, RewardPagerFragment.newInstance(item.getRewardId(), item.getName(), "", true)).commit();

        } else {
            // Other entries open EvoucherFragment, which is given the evoucher id and also the
            // entry id.
            transaction.add(R.id.container, EvoucherFragment.newInstance(item.getEvoucherId(), item.getName(), "", true, item.getId())).commit();

        }
    }
}
