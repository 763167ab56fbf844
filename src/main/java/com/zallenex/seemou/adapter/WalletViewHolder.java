/*
 * Keeps a wallet row's center image and name views, found once in the constructor, so
 * WalletAdapter can rebind a recycled row without searching it again.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

class WalletViewHolder {
    ImageView image = null;
    TextView name = null;
    final WalletAdapter adapter;

    WalletViewHolder(WalletAdapter adapter, View v) {
        this.adapter = adapter;
        this.image = (ImageView) v.findViewById(R.id.ivCenterImage);
        this.name = (TextView) v.findViewById(R.id.tvName);
    }
}
