/*
 * Caches the avatar, name and text views of one comment row for CommentListAdapter, which stores
 * the holder in the row's tag; the view ids match those used by EventCommentViewHolder.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

/*
 * Class for holding the UI component widgets temporarily
 */
class OutletCommentViewHolder {
    
    final CommentListAdapter adapter;
    
    ImageView avatarImage = null;
    TextView nameText = null;
    TextView contentText = null;

    OutletCommentViewHolder(CommentListAdapter adpt, View baseView) {
        adapter = adpt;
        avatarImage = (ImageView) baseView.findViewById(R.id.ivLeftImage);
        nameText = (TextView) baseView.findViewById(R.id.tvName);
        contentText = (TextView) baseView.findViewById(R.id.tvContent);
    }
}
