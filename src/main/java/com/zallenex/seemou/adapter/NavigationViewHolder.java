/*
 * Caches the title, icon and inbox-badge views of one drawer row, looked up by id once when
 * NavigationDrawerAdapter first binds that inflated row.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

class NavigationViewHolder {
	
	final NavigationDrawerAdapter adapter;
	
	TextView title = null;
	ImageView icon = null;
	TextView inboxCount = null;

	NavigationViewHolder(NavigationDrawerAdapter adapter, View view) {
        this.adapter = adapter;  
        
        title = (TextView) view.findViewById(R.id.tvTitle);
        icon = (ImageView) view.findViewById(R.id.ivIcon);
        inboxCount = (TextView) view.findViewById(R.id.tvInboxCount);
    }

}
