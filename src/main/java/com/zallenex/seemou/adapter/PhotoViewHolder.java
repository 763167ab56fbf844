/*
 * Keeps a photo row's image and caption views, found by id once, so PhotoAdapter can rebind
 * recycled rows without searching again.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

class PhotoViewHolder {
	
	final PhotoAdapter adapter;
	ImageView image = null;
	TextView caption = null;

    PhotoViewHolder(PhotoAdapter adapter, View view) {
        this.adapter = adapter;  
         
        image = (ImageView) view.findViewById(R.id.ivImage);        
        caption = (TextView) view.findViewById(R.id.tvCaption);        
    }
}
