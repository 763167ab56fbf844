package com.zallenex.seemou.fragment;

import android.support.v4.app.as;
import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.MessageRecord;

/**
 * Opens the voucher screen for a tapped expired entry; the back-stack entry lets back return to
 * the list.
 */
class WalletExpireItemClickListener implements AdapterView.OnItemClickListener {
    final WalletExpireFragment fragment;

    WalletExpireItemClickListener(WalletExpireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MessageRecord item = (MessageRecord)fragment.items.get(i);
        as transaction = fragment.l().f().a();
        transaction.a((String)null);
        // getSender holds the evoucher id and getId the wallet id, as set by
        // WalletExpireResponseListener.
        transaction.a(R.id.container, EvoucherFragment.newInstance(item.getSender(), item.getName(), "", true, item.getId())).a();
    }
}
