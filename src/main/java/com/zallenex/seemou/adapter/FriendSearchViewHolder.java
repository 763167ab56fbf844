/*
 * Holds a search row's avatar, name, status and add-button views, each found by id once when the
 * holder is built. FriendSearchAdapter.getView stores it as the row's tag and reuses it when the
 * row is recycled.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;

/**
 * Views holder for the search list
 */
class FriendSearchViewHolder {
    ImageView avatar = null;
    TextView nameView = null;
    TextView statusView = null;
    ActionProcessButton addButton = null;
    final FriendSearchAdapter adapter;

    FriendSearchViewHolder(FriendSearchAdapter adapter, View view) {
        this.adapter = adapter;
        avatar = (ImageView) view.findViewById(R.id.ivLeftImage);
        nameView = (TextView) view.findViewById(R.id.tvName);
        addButton = (ActionProcessButton) view.findViewById(R.id.btnAdd);
        statusView = (TextView) view.findViewById(R.id.tvStatus);
    }
}
