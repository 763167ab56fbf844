/*
 * Caches the thumbnail, name and address views of a search row, each found by id once when the
 * holder is built. The same holder class serves both the heading layout and the result layout.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

/**
 * View holder for the search items
 */
class GeneralSearchViewHolder {
    ImageView thumbnail = null;
    TextView nameView = null;
    TextView addressView = null;
    final GeneralSearchAdapter adapter;

    GeneralSearchViewHolder(GeneralSearchAdapter adapter, View view) {
        this.adapter = adapter;
        thumbnail = (ImageView) view.findViewById(R.id.ivLeftImage);
        nameView = (TextView) view.findViewById(R.id.tvName);
        addressView = (TextView) view.findViewById(R.id.tvAddress);
    }
}
