/*
 * Shows promotion entries as rows with a name, a description and a thumbnail, inflating the
 * general promotion row layout only when no row is recycled. Each row's id is the entry id parsed
 * as a long.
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
import com.zallenex.seemou.classes.PromotionEntry;

import java.util.ArrayList;

public class PromotionAdapter  extends BaseAdapter
    {
	    private LayoutInflater inflater = null;
	    private Context context;

	    private SeemouApp app;
	    private ArrayList items; 
	

	    /**
	     * The list is kept by reference, so changes to it appear after the next
	     * notifyDataSetChanged call.
	     */
	    public PromotionAdapter(Context context, ArrayList eventList) 
	    { 

	    	this.context = context;
	    	this.items = eventList;
	    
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
	    	PromotionEntry entry = (PromotionEntry) items.get(position);
	        // A non-numeric id throws.
	        return Long.valueOf(entry.getId()); 
	    } 

	    @Override
	    public View getView(int position, View itemView, ViewGroup parent) {
	                
	        if( itemView == null )
	        {
	        	itemView = inflater.inflate(R.layout.adapter_promotion_general, null);	        	
	        }
	        	        			   			
			// Uses a PromotionViewHolder for the row's name, description and image views.
			PromotionViewHolder holder = (PromotionViewHolder)itemView.getTag(); 
	        // The holder is created only for a freshly inflated row, whose tag starts empty.
	        if( holder == null) {
	        	holder = new PromotionViewHolder(this, itemView);
	        	itemView.setTag(holder);
	        }
	        
	        PromotionEntry obj = (PromotionEntry)items.get(position);	        	  	             
	        
	        // Name and description are set on every bind, overwriting text from a recycled row.
	        holder.name.setText(obj.getName());   
	        holder.description.setText(obj.getDescription());	        	        	        
	        
	        // With no image address the placeholder is loaded, so a reused row drops its old image.
	        if (!TextUtils.isEmpty(obj.getThumbUrl()))
	        {
	        	// A URL is loaded and cropped to fill the row image. This request sets no
	        	// placeholder drawable, while the branch with no URL loads the placeholder itself.
	        	Picasso.with(context).load(obj.getThumbUrl()).fit().centerCrop().into(holder.image);	            
	        }
	        else
	        {
	        	Picasso.with(context).load(R.drawable.ic_placeholder).fit().centerCrop().into(holder.image);
	        }
	        
	        return itemView;
	    }

 }
