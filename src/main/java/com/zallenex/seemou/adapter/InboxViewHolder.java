/*
 * Holds the child views of one inbox row, found by id once when the row is inflated, so
 * InboxAdapter can rebind the row without searching the view tree again.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallenex.seemou.R;

class InboxViewHolder {
	
	final InboxAdapter adapter;
	
	/**
	 * Public fields read directly by InboxAdapter.getView.
	 */
	public TextView message = null;
	public TextView time = null;
	public ImageView image = null;
	public TextView status = null;
	public RelativeLayout container = null;

    public InboxViewHolder(InboxAdapter adapter, View view) {
        this.adapter = adapter;  
        
                
        message = (TextView) view.findViewById(R.id.tvMessage);
        time = (TextView) view.findViewById(R.id.tvHumanTime);
        image = (ImageView) view.findViewById(R.id.ivImage);
        status = (TextView) view.findViewById(R.id.tvStatus);
        
        container = (RelativeLayout) view.findViewById(R.id.rlMessage);       

    }
}
