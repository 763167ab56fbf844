/*
 * Caches one promotion row's image, name and description views, found once in the constructor, so
 * the row can be rebound without searching it again.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

class PromotionViewHolder {
    ImageView image = null;
    TextView name = null;
    TextView description = null;
    final PromotionAdapter parent;
    PromotionViewHolder(PromotionAdapter parent, View v) {
        this.parent = parent;
        image = (ImageView) v.findViewById(R.id.ivLeftImage);
        name = (TextView) v.findViewById(R.id.tvName);
        description = (TextView) v.findViewById(R.id.tvDescription);
    }
}
