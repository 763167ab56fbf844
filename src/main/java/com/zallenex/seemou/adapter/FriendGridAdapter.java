/*
 * Backs a grid of friend cells from a list of FriendEntry objects. getView reuses a recycled cell
 * when one is given and attaches a FriendGridViewHolder through the view tag on first use. It then
 * binds the name and loads the avatar with Picasso.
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
import com.zallenex.seemou.classes.FriendEntry;

import java.util.ArrayList;

/**
 * Simple grid for showing the user's friends
 */
public class FriendGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    /**
     * Raw list whose elements getView casts to FriendEntry; any other element type throws
     * ClassCastException.
     */
    private ArrayList items;

    /**
     * Create a new instance of the adapter
     *
     * @param ctx   Activity
     * @param items friends
     */
    public FriendGridAdapter(Context ctx, ArrayList items) {
        this.context = ctx;
        this.items = items;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Every position reports id 0, so the ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        view = convertView;
        FriendGridViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.gridview_friend, null);
        }
        // The tag is checked on every view, not only on freshly inflated ones, so a recycled view
        // without a holder still gets one.
        holder = (FriendGridViewHolder) view.getTag();
        if (holder == null) {
            holder = new FriendGridViewHolder(this, view);
            view.setTag(holder);
        }
        FriendEntry friend = (FriendEntry) items.get(position);
        String iconUrl = friend.getAvatarUrl();
        // With no icon, the placeholder replaces the photo that a recycled cell may still show.
        if (!TextUtils.isEmpty(iconUrl)) {
            // fit() sizes the image to the ImageView and centerCrop() fills it by cropping the
            // overflow; the placeholder shows until loading finishes.
            Picasso.with(context)
                    .load(iconUrl)
                    .placeholder(R.drawable.ic_placeholder)
                    .fit()
                    .centerCrop()
                    .into(holder.avatar);
        } else {
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.ic_placeholder);
        }
        holder.nameView.setText(friend.getFullName());
        return view;
    }
}
