/*
 * Caches the views of one outlet row: the thumbnail, name, address, distance and five badge icons.
 * They are found by id once, when OutletAdapter first binds the inflated row, so later binds only
 * update content and visibility.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

class OutletViewHolder {
	
	final OutletAdapter adapter;
	
	ImageView image = null;
	TextView name = null;
	TextView address = null;
	TextView distance = null;

	/**
	 * Badge icons that OutletAdapter shows or hides on each row from the outlet's flags.
	 */
	ImageView promotedIcon = null;
	ImageView evoucherIcon = null;
	ImageView wifiIcon = null;
	ImageView halalIcon = null;
	ImageView daysReturnIcon = null;

    OutletViewHolder(OutletAdapter adapter, View view) {
        this.adapter = adapter;  
        
        image = (ImageView) view.findViewById(R.id.ivLeftImage);
        name = (TextView) view.findViewById(R.id.tvOutletName);
        address = (TextView) view.findViewById(R.id.tvAddress);
        distance = (TextView) view.findViewById(R.id.tvDistance);      
        
        promotedIcon = (ImageView) view.findViewById(R.id.ivPromoted);
        evoucherIcon = (ImageView) view.findViewById(R.id.ivEvoucherExist);
        wifiIcon = (ImageView) view.findViewById(R.id.ivPromoWifi);
        halalIcon = (ImageView) view.findViewById(R.id.ivPromoHalal);
        daysReturnIcon = (ImageView) view.findViewById(R.id.ivPromoDaysReturn);
       
    }
}
