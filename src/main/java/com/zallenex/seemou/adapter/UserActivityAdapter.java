/*
 * Lists user activity entries as rows with a description and a relative time. getView reuses a
 * recycled row and its UserActivityViewHolder from the view tag, building them only when missing,
 * then binds the entry at that position. getItemId returns 0 for every position.
 */
package com.zallenex.seemou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.classes.UserActivityEntry;

import java.util.ArrayList;

/**
 * Activity feed list. Each item must be a UserActivityEntry.
 */
public class UserActivityAdapter extends BaseAdapter {

    private LayoutInflater inflater= null;

    private Context context;
    /**
     * Held by reference, so changes made by its owner appear after notifyDataSetChanged.
     */
    private ArrayList items;

    private SeemouApp app;

    public UserActivityAdapter(Context context, ArrayList items)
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;

        if(rowView == null)
        {
            // Inflated with a null parent, so layout params from the layout's root element are not
            // applied.
            rowView = this.inflater.inflate(R.layout.adapter_user_activity, null);
        }

        UserActivityViewHolder holder = (UserActivityViewHolder)rowView.getTag();

        if(holder == null)
        {
            // Lookups run only when the view has no holder yet; the tag below is set again on
            // every bind, even for a reused holder.
            holder = new UserActivityViewHolder(this, rowView);
        }

        rowView.setTag(holder);

        // Each item must be a UserActivityEntry, or this cast throws.
        UserActivityEntry activity = (UserActivityEntry)this.items.get(position);
        holder.activityText.setText(activity.getDescription());
        // For example, a time of "5 min" is shown as "5 min ago".
        holder.timeText.setText(activity.getHumanTime() + " ago");

        return rowView;
    }
}
