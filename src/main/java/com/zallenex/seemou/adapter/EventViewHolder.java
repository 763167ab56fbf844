/*
 * Caches the thumbnail and name views of one event row, so EventListAdapter.getView looks them up
 * once per inflated row; the adapter reference is only stored.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

/*
 * Class for holding the UI component widgets temporarily
 */
class EventViewHolder {
    
    final EventListAdapter adapter;
    
    ImageView avatarImage = null;
    TextView eventNameText = null;

    EventViewHolder(EventListAdapter adpt, View baseView) {
        adapter = adpt;
        avatarImage = (ImageView) baseView.findViewById(R.id.ivLeftImage);
        eventNameText = (TextView) baseView.findViewById(R.id.tvEventName);
    }
}
