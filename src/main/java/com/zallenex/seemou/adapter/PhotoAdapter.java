/*
 * Lists photo entries as rows with a thumbnail and an optional caption, reusing inflated rows and
 * caching their views in a PhotoViewHolder stored as each row's tag. The row id is the photo id
 * parsed as a number, so a non-numeric id makes getItemId throw NumberFormatException.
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
import com.zallenex.seemou.classes.PhotoEntry;

import java.util.ArrayList;

public class PhotoAdapter  extends BaseAdapter
    {
        
	    private LayoutInflater inflater = null;
	    private Context context;

	    private SeemouApp app;
	    private ArrayList items; 
	

	    public PhotoAdapter(Context context, ArrayList photos) 
	    { 

	    	this.context = context;
	    	this.items = photos;
	    
	    	app = (SeemouApp)context.getApplicationContext();
	    	inflater =(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	    	PhotoEntry entry = (PhotoEntry) items.get(position);
	        return Long.valueOf(entry.getId()); 
	    } 

	    @Override
	    public View getView(int position, View itemView, ViewGroup parent) {
	                
	        if( itemView == null )
	        {
	        	itemView = inflater.inflate(R.layout.adapter_photo, null);	        	
	        }
	        	        			   			
			// The tag is empty only on a row just inflated here, so each row builds its holder
			// once.
			PhotoViewHolder holder = (PhotoViewHolder)itemView.getTag(); 
	        if( holder == null) {
	        	holder = new PhotoViewHolder(this, itemView);
	        	itemView.setTag(holder);
	        }
	        
	        PhotoEntry obj = (PhotoEntry)items.get(position);	        	  	             	        
	        
	        // A missing or empty caption hides the caption view; the other branch makes it visible
	        // again, because a recycled row may have been hidden for an earlier photo.
	        if (TextUtils.isEmpty(obj.getCaption()))
	        {
	        	holder.caption.setVisibility(View.GONE);
	        }
	        else
	        {
	        	holder.caption.setVisibility(View.VISIBLE);
	        	holder.caption.setText(obj.getCaption());
	        }
	        	        
	        // Both branches load an image, so a reused row does not show the old thumbnail;
	        // without a URL the placeholder drawable is fitted inside rather than cropped.
	        if (!TextUtils.isEmpty(obj.getThumbUrl()))
	        {
	        	Picasso.with(context).load(obj.getThumbUrl()).fit().centerCrop().placeholder(R.drawable.ic_placeholder).into(holder.image);	            
	        }
	        else
	        {
	        	Picasso.with(context).load(R.drawable.ic_placeholder).fit().centerInside().into(holder.image);	            	        	
	        }
	        	        	               
	        return itemView;
	    }

 }
