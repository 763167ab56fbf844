/*
 * Caches a grid cell's photo and name views, each found by id once when the holder is built, so
 * getView can bind them without searching the layout again.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

/**
 * Views holder for the Grid view list
 */
class FriendGridViewHolder {
    ImageView avatar = null;
    TextView nameView = null;
    final FriendGridAdapter adapter;

    FriendGridViewHolder(FriendGridAdapter adapter, View view) {
        this.adapter = adapter;
        avatar = (ImageView) view.findViewById(R.id.ivPhoto);
        nameView = (TextView) view.findViewById(R.id.tvName);
    }
}
