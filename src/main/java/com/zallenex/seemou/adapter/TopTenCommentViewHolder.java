/*
 * Caches one comment row's avatar, name and text views, found once in the constructor, so
 * TopTenCommentAdapter can rebind a recycled row without searching it again.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

class TopTenCommentViewHolder {
    ImageView image = null;
    TextView name = null;
    TextView content = null;
    final TopTenCommentAdapter adapter;

    TopTenCommentViewHolder(TopTenCommentAdapter adapter, View v) {
        this.adapter = adapter;
        image = (ImageView) v.findViewById(R.id.ivLeftImage);
        name = (TextView) v.findViewById(R.id.tvName);
        content = (TextView) v.findViewById(R.id.tvContent);
    }
}
