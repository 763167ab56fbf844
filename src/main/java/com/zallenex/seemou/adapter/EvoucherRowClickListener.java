package com.zallenex.seemou.adapter;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PromotionItem;
import com.zallenex.seemou.fragment.EvoucherFragment;

/**
 * Opens the voucher detail screen for one row and adds it to the back stack.
 */
class EvoucherRowClickListener implements View.OnClickListener {
    final EvoucherAdapter adapter;
    final PromotionItem evoucher;
    EvoucherRowClickListener(EvoucherAdapter adapter, PromotionItem evoucher) {
        this.adapter = adapter;
        this.evoucher = evoucher;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction fm = adapter.fragmentManager.beginTransaction();
        fm.addToBackStack(null);
        // Passes the voucher id, its name and the adapter's previous title. The wallet flag is
        // always false here.
        fm.add(R.id.container, EvoucherFragment.newInstance(this.evoucher.getId(), this.evoucher.getEvoucherName(), this.adapter.prevTitle, false, "")).commit();
    }
}
