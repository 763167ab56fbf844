package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.ContentItem;

/**
 * Opens the detail screen for the tapped outlet and adds it to the back stack.
 */
class OutletClickListener2 implements AdapterView.OnItemClickListener {
    final OutletListFragment2 fragment;

    OutletClickListener2(OutletListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Getting reference to the selected outlet
        ContentItem record = (ContentItem) this.fragment.outlets.get(position);

        // Show the selected outlet's details
        android.support.v4.app.as transaction = this.fragment.l().f().a();
        // A null back-stack name still lets Back return to this list.
        transaction.a((String) null);
        transaction.a(R.id.container,
                OutletDetailFragment.newInstance(
                        record.getId(), record.getName(), this.fragment.rwName, 0))
                .a();
    }
}
