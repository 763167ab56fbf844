/*
 * Shows a mixed list of SearchResult records: section headings, outlet results and promotion
 * results, each mapped to its own view type. getView inflates the title layout for headings and
 * the result layout for the rest, and caches the views in a GeneralSearchViewHolder. It fills the
 * second line with an address for outlets or an end date for promotions.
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
import com.zallenex.seemou.classes.SearchResult;

import java.util.ArrayList;

/**
 * Adapter for showing general search results
 */
public class GeneralSearchAdapter extends BaseAdapter {
    private Context context;
    private SeemouApp app;
    private LayoutInflater inflater = null;
    private ArrayList items;

    /**
     * Create a new instance of the adapter
     *
     * @param ctx   Activity
     * @param items list
     */
    public GeneralSearchAdapter(Context ctx, ArrayList items) {
        this.context = ctx;
        this.items = items;
        this.app = (SeemouApp) context.getApplicationContext();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getViewTypeCount() {
        // The three types match the 0, 1 and 2 returned by getItemViewType, so the list only hands
        // getView a recycled view of the same kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The heading check wins, so a heading that is also flagged as an outlet is still type 0.
        boolean outlet = ((SearchResult) items.get(position)).isOutlet();
        SearchResult record = (SearchResult) items.get(position);
        // Heading rows are section titles (0); the others are outlet results (1) or promotion results
        // (2).
        return record.isHeading() ? 0 : outlet ? 1 : 2;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        view = convertView;
        GeneralSearchViewHolder holder;
        int type = getItemViewType(position);
        SearchResult record = (SearchResult) items.get(position);
        if (convertView == null) {
            // The layout depends on isHeading, the same test behind type 0, so the inflated layout
            // always agrees with the view type.
            if (record.isHeading()) {
                // section title row
                view = inflater.inflate(R.layout.adapter_general_search_title, null);
            } else {
                // search result row
                view = inflater.inflate(R.layout.adapter_general_search, null);
            }
        }
        holder = (GeneralSearchViewHolder) view.getTag();
        if (holder == null) {
            holder = new GeneralSearchViewHolder(this, view);
            view.setTag(holder);
        }
        holder.nameView.setText(record.getName());
        // Heading rows (type 0) set only the name; the second line is left untouched.
        if (type == 1) {
            holder.addressView.setText(record.getAddress());
        }
        if (type == 2) {
            // The label and the end date are joined by a single space.
            holder.addressView.setText(context.getString(R.string.search_end_date) + " " + record.getEndDate());
        }
        // load the thumbnail
        String thumbUrl = record.getThumbUrl();
        if (!TextUtils.isEmpty(thumbUrl)) {
            Picasso.with(context)
                    .load(record.getThumbUrl())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.thumbnail);
        } else {
            // Only outlet rows clear the thumbnail when there is no URL; promotion and heading
            // rows keep whatever image the view already held.
            if (type == 1) {
                // Clearing both the resource and the drawable leaves the thumbnail empty.
                holder.thumbnail.setImageResource(0);
                holder.thumbnail.setImageDrawable(null);
            }
        }

        return view;
    }
}
