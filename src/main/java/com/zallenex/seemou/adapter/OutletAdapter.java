/*
 * Binds outlet entries to list rows showing the name, the address, an optional distance, a
 * thumbnail and badge icons for the pinned, e-voucher, wifi, halal and days-return flags. getView
 * inflates rows only when none is recycled and keeps an OutletViewHolder in each row's tag. Every
 * optional view has its visibility set in both branches, so a reused row drops badges left from
 * the outlet it showed before. The showDistance flag, fixed at construction, decides for all rows
 * whether the distance appears, and row ids are the outlet ids parsed as numbers.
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
import com.zallenex.seemou.classes.OutletEntry;

import java.util.ArrayList;

public class OutletAdapter  extends BaseAdapter
    {
        
	    private LayoutInflater inflater = null;
	    private Context context;

	    private SeemouApp app;
	    private ArrayList items; 
		/**
		 * Set once per list at construction; when false, the distance view is hidden on every row.
		 */
		private boolean showDistance;
	

	    public OutletAdapter(Context context, ArrayList outletList, boolean showDistance) 
	    { 

	    	this.context = context;
	    	this.items = outletList;
	    	this.showDistance = showDistance;
	    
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
	    	OutletEntry entry = (OutletEntry) items.get(position);
	        // An id that is not a whole number throws NumberFormatException.
	        return Long.valueOf(entry.getId()); 
	    } 

	    @Override
	    public View getView(int position, View itemView, ViewGroup parent) {
	                
	        if( itemView == null )
	        {
	        	itemView = inflater.inflate(R.layout.adapter_outlet, null);	        	
	        }
	        	        			   			
			OutletViewHolder holder = (OutletViewHolder)itemView.getTag(); 
	        if( holder == null) {
	        	holder = new OutletViewHolder(this, itemView);
	        	itemView.setTag(holder);
	        }
	        
	        OutletEntry obj = (OutletEntry)items.get(position);

	        holder.name.setText(obj.getName());   
	        
	        // The address row is hidden when there is no address text, and shown again on reuse.
	        if (TextUtils.isEmpty(obj.getAddress()))
	        {
	        	holder.address.setVisibility(View.GONE);	     	        	
	        }
	        else
	        {
	        	holder.address.setVisibility(View.VISIBLE);
	        	holder.address.setText(obj.getAddress());	
	        }
	        	        
	        if (showDistance)
	        {
	        	holder.distance.setVisibility(View.VISIBLE);
	        	// The distance is shown in km.
	        	holder.distance.setText(obj.getDistance() + " km");
	        }
	        else
	        	holder.distance.setVisibility(View.GONE);
	        
	        // Both branches load into the image view, so a recycled row does not keep the previous
	        // outlet's thumbnail. A URL is cropped to fill the view, while no URL shows the
	        // placeholder scaled to fit inside.
	        if (!TextUtils.isEmpty(obj.getThumbUrl()))
	        {
	        	Picasso.with(context).load(obj.getThumbUrl()).fit().centerCrop().placeholder(R.drawable.ic_placeholder).into(holder.image);	            
	        }
	        else
	        {
	        	Picasso.with(context).load(R.drawable.ic_placeholder).fit().centerInside().into(holder.image);	            	        	
	        }
	        
	       //*******************************************************************************************
	        // the promo items
	        //*******************************************************************************************	        
	        
	        if (obj.isPinned()) 	
	        {
	        	holder.promotedIcon.setVisibility(View.VISIBLE);
	        	// Pinned outlets show the ic_seemou drawable as their promoted badge.
	        	Picasso.with(context).load(R.drawable.ic_seemou).fit().centerInside().into(holder.promotedIcon);
	        }
	        else
	        	holder.promotedIcon.setVisibility(View.GONE);
	        
	        // An outlet with an e-voucher shows the promo_orange drawable as its badge.
	        if (obj.isEvoucherExist()) 	
	        {
	        	holder.evoucherIcon.setVisibility(View.VISIBLE);
	        	Picasso.with(context).load(R.drawable.promo_orange).fit().centerInside().into(holder.evoucherIcon);
	        }
	        else
	        	holder.evoucherIcon.setVisibility(View.GONE);        
	        
	        // The wifi, halal and days-return badges only toggle visibility; their images come
	        // from the row layout rather than from Picasso.
	        if (obj.isWifi()) 	
	        	holder.wifiIcon.setVisibility(View.VISIBLE);
	        else
	        	holder.wifiIcon.setVisibility(View.GONE);
	        
	        if (obj.isHalal()) 	
	        	holder.halalIcon.setVisibility(View.VISIBLE);
	        else
	        	holder.halalIcon.setVisibility(View.GONE);
	        
	        if (obj.isDaysReturn()) 	
	        {
	        	holder.daysReturnIcon.setVisibility(View.VISIBLE);	        	
	        }
	        else
	        	holder.daysReturnIcon.setVisibility(View.GONE);
	        	        
	        return itemView;
	    }

 }
