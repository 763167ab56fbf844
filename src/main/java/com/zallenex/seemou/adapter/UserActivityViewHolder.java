/*
 * Holds a feed row's activity and time text views, found once in the constructor, so
 * UserActivityAdapter can rebind a recycled row cheaply.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.TextView;

import com.zallenex.seemou.R;

class UserActivityViewHolder {

    public TextView activityText = null;
    public TextView timeText = null;
    final UserActivityAdapter adapter;

    public UserActivityViewHolder(UserActivityAdapter adapter, View rowView) {
        this.adapter = adapter;
        this.activityText = (TextView)rowView.findViewById(R.id.tvActivity);
        this.timeText = (TextView)rowView.findViewById(R.id.tvHumanTime);
    }
}
