/*
 * Lists comments as rows showing the author's full name, the comment text and an avatar. getView
 * reuses a recycled row and the TopTenCommentViewHolder kept in its tag, creating either one only
 * when missing, then binds the CommentEntry at that position. The list is held by reference, so
 * changes made to it by its owner appear only after notifyDataSetChanged.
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

/**
 * List adapter for the top-ten comments. Each item must be a CommentEntry.
 */
public class TopTenCommentAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * Held by reference. Each item must be a CommentEntry for getItemId and getView.
     */
    private ArrayList items;
    private SeemouApp app;

    public TopTenCommentAdapter(Context context, ArrayList items)
    {
        this.context = context;
        this.items = items;
        this.app = (SeemouApp) context.getApplicationContext();
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    /**
     * Parses the comment id as a long. A non-numeric or null id throws here.
     */
    @Override
    public long getItemId(int i) {
        CommentEntry p = (CommentEntry)this.items.get(i);
        return Long.valueOf(p.getCommentId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;

        if(view == null)
        {
            // Inflated with a null parent, so layout params from the layout's root element are not
            // applied.
            view = this.inflater.inflate(R.layout.adapter_topten_comment, null);
        }

        // A newly inflated row has no tag, so a holder is built and stored once. Later binds of
        // the same view skip the view lookups.
        TopTenCommentViewHolder holder = (TopTenCommentViewHolder)view.getTag();

        if(holder == null)
        {
            holder = new TopTenCommentViewHolder(this, view);
            view.setTag(holder);
        }

        CommentEntry comment = (CommentEntry)this.items.get(position);

        // First name "A" and last name "B" give "A B". A null part is printed as "null".
        holder.name.setText(comment.getFirstName() + " " + comment.getLastName());
        holder.content.setText(comment.getText());

        // When the avatar URL is empty, the placeholder is loaded instead, so a recycled row never
        // keeps the previous image.
        String imgURL = comment.getUserAvatarUrl();

        if(!TextUtils.isEmpty(imgURL)) {
            Picasso.with(this.context).load(imgURL).placeholder(R.drawable.ic_placeholder).fit().centerCrop().into(holder.image);
        } else {
            Picasso.with(this.context).load(R.drawable.ic_placeholder).fit().centerCrop().into(holder.image);
        }

        return view;
    }
}
