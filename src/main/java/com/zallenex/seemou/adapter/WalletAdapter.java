/*
 * Lists wallet entries as rows with a name and an optional thumbnail. getView reuses a recycled
 * row and its WalletViewHolder from the view tag, creating them only when missing, then binds the
 * WalletEntry at that position. Item ids come from each entry's id through Long.valueOf.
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
import com.zallenex.seemou.classes.WalletEntry;

import java.util.ArrayList;

/**
 * Wallet list. Each item must be a WalletEntry.
 */
public class WalletAdapter extends BaseAdapter {

    private LayoutInflater inflater= null;

    private Context context;
    /**
     * Held by reference. Each item must be a WalletEntry for getItemId and getView.
     */
    private ArrayList items;
    private SeemouApp app;

    public WalletAdapter(Context context, ArrayList items )
    {
        this.context = context;
        this.items = items;
        this.app = (SeemouApp)this.context.getApplicationContext();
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

    @Override
    public long getItemId(int i) {
        WalletEntry record = (WalletEntry)this.items.get(i);
        return Long.valueOf(record.getId());
    }

    @Override
    public View getView(int i, View paramView, ViewGroup viewGroup) {

        View view = paramView;

        if(view == null)
        {
            // Inflated with a null parent, so layout params from the layout's root element are not
            // applied.
            view= this.inflater.inflate(R.layout.adapter_wallet_all, null);
        }

        WalletViewHolder holder = (WalletViewHolder)view.getTag();

        // A new view has no tag, so its holder is created and stored once and reused on later
        // binds.
        if(holder == null)
        {
            holder = new WalletViewHolder(this, view);
            view.setTag(holder);
        }

        WalletEntry record = (WalletEntry)this.items.get(i);

        holder.name.setText(record.getName());

        // With no thumbnail URL, the image is made INVISIBLE rather than GONE, so the row layout
        // keeps its space.
        if(!TextUtils.isEmpty(record.getThumbUrl())) {
            // Visibility is set in both branches, so a recycled row hidden for an entry without a
            // thumbnail shows again.
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(this.context).load(record.getThumbUrl()).fit().centerCrop().into(holder.image);
        } else {
            holder.image.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
