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
import com.zallenex.seemou.classes.EventEntry;

import java.util.ArrayList;

/*
 * This is the event custom list adapter that shows
 * an image and a name for each event.
 * 
 */
public class EventListAdapter extends BaseAdapter {
    
    private LayoutInflater inflater = null;
    
    private ArrayList items;
    private Context context = null;
    /**
     * Stored from the constructor but never read in this class.
     */
    private boolean extraFlag = false;
    
    private SeemouApp app;
    
    public EventListAdapter(final Context contxt, final ArrayList list, final boolean flag) {
        super();
        context = contxt;
        items = list;   
        extraFlag = flag;
        
        app = (SeemouApp) context.getApplicationContext();
        
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        EventEntry data = (EventEntry) items.get(position);
        // The id must parse as a long; any other text throws NumberFormatException.
        return Long.valueOf(data.getId());
    }
    
    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View rowView = row;

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.adapter_event, null);
        }
        
        // Recycled rows reuse their holder, so the view lookups are not repeated.
        EventViewHolder holder = (EventViewHolder) rowView.getTag();
        
        if (holder == null) {
            holder = new EventViewHolder(this, rowView);
            rowView.setTag(holder);
        }

        EventEntry data = (EventEntry) items.get(position);
        holder.eventNameText.setText(data.getName());

        // An empty thumbnail URL shows only the placeholder.
        if (!TextUtils.isEmpty(data.getThumbUrl())) {
            Picasso.with(context).load(data.getThumbUrl()).fit().centerCrop().placeholder(R.drawable.ic_placeholder)
            .into(holder.avatarImage);
        } else {
            // The placeholder case calls centerInside() rather than the centerCrop() used for a real image.
            Picasso.with(context).load(R.drawable.ic_placeholder).fit().centerInside().into(holder.avatarImage);
        }

        return rowView;
    }
}
