/*
 * Shows comment entries as rows with an avatar, the author's full name and the comment text.
 * getView reuses a recycled row when given one. It keeps an OutletCommentViewHolder in the row's
 * tag, so each row's views are looked up only once, and Picasso then loads the avatar into the
 * cached image view.
 */
package com.zallenex.seemou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.classes.CommentEntry;

import java.util.ArrayList;

/*
 * This is custom adapter for comments data
 */
public class CommentListAdapter extends BaseAdapter {
    
    private LayoutInflater inflater = null;

    private ArrayList items = null;
    private Context context = null;
    
    private SeemouApp app;
    
    public CommentListAdapter(final Context ctx, final ArrayList list) {
        super();
        context = ctx;
        items = list;   
        
        app = (SeemouApp) context.getApplicationContext();
        
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        CommentEntry mObj = (CommentEntry) items.get(position);
        // The comment id must parse as a long; any other text throws NumberFormatException.
        return Long.valueOf(mObj.getCommentId());
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convertRow = convertView;
        
        OutletCommentViewHolder holder;
        
        if (convertRow == null) {
            convertRow = inflater.inflate(R.layout.adapter_comment, null);
        }

        // A row passed in by the list already carries its holder in the tag; a freshly inflated
        // row has none until one is created below.
        holder = (OutletCommentViewHolder) convertRow.getTag();
        
        if (holder == null) {
            holder = new OutletCommentViewHolder(this, convertRow);
            convertRow.setTag(holder);
        }

        CommentEntry comment = (CommentEntry) items.get(position);
        
        // Plain string concatenation, so "Ann" and "Lee" give "Ann Lee", and a null part shows as
        // the text null.
        holder.nameText.setText(comment.getFirstName() + " " + comment.getLastName());
        holder.contentText.setText(comment.getText());
        
        String avatarUrl = comment.getUserAvatarUrl();
        
        // TextUtils.isEmpty is true for both null and a zero-length URL, and either case loads
        // only the placeholder drawable.
        if (!TextUtils.isEmpty(avatarUrl)) {
            // The placeholder shows while the remote image loads; fit() sizes the image to the
            // view and centerCrop fills it.
            Picasso.with(context)
            .load(avatarUrl)
            .placeholder(R.drawable.ic_placeholder)
            .fit()
            .centerCrop()
            .into(holder.avatarImage);
        } else {
            Picasso.with(context).load(R.drawable.ic_placeholder).fit().centerCrop().into(holder.avatarImage);
        }

        return convertRow;
    }
}
