package com.zallenex.seemou.adapter;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.ItemDetail;
import com.zallenex.seemou.fragment.FriendProfileFragment;

/**
 * Loads friend profile for display when the friend's name is clicked
 */
class SearchNameClickListener implements View.OnClickListener {
    final FriendSearchAdapter adapter;
    final ItemDetail request;


    SearchNameClickListener(FriendSearchAdapter adapter, ItemDetail request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onClick(View view) {
        // The friend is captured at bind time, so clicks open the profile shown when the row was
        // bound.
        android.support.v4.app.as ft = ((android.support.v4.app.aa) adapter.context)
                .f()
                .a();
        ft.a((String) null);
        ft.a(R.id.container, FriendProfileFragment.newInstance(
                request.getName(),
                request.getCode(),
                request.getIcon(),
                false
        ))
                .a();
    }
}
