/*
 * Shows inbox messages as rows with text, creation time, an optional thumbnail and a "new" label
 * for unread ones. getView inflates a row only when none is recycled and caches its child views in
 * an InboxViewHolder stored as the row's tag, so the view lookups run once per inflated row. Every
 * row reports the same id, 0.
 */
package com.zallenex.seemou.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.InboxMessage;

import java.util.ArrayList;

public class InboxAdapter  extends BaseAdapter
    {
	    private LayoutInflater inflater = null;
	    private Context context;

	    private SeemouApp app;
	    private ArrayList items; 
		private FragmentManager fragmentManager;
	

	    public InboxAdapter(Context context, ArrayList inboxList, FragmentManager fragmentManager) 
	    { 

	    	this.context = context;
	    	this.items = inboxList;
	    	this.fragmentManager = fragmentManager;
	    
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
	        return 0; 
	    } 

	    @Override
	    public View getView(int position, View itemView, ViewGroup parent) {
	                
	        if( itemView == null )
	        {
	        	itemView = inflater.inflate(R.layout.adapter_inbox_message, null);	        	
	        }
			
			// A recycled row already carries its holder in the tag; a freshly inflated one has
			// none, so one is built and attached.
			InboxViewHolder holder = (InboxViewHolder)itemView.getTag(); 
	        if( holder == null) {
	        	holder = new InboxViewHolder(this, itemView);
	        	itemView.setTag(holder);
	        }
	        
	        itemView.setTag(holder);	        
	        
	        InboxMessage obj = (InboxMessage)items.get(position);	   	       
	        
	        holder.message.setText(obj.getText());
	        holder.time.setText(obj.getCreatedAt());

	        // The null test runs first, so isNonEmpty is only asked about a real string; both
	        // branches set the visibility, so a recycled row does not keep showing an earlier
	        // thumbnail.
	        if (obj.getThumbUrl() == null || !SessionPrefs.isNonEmpty(obj.getThumbUrl()))
	        	holder.image.setVisibility(View.GONE);
	        else
	        {
	        	// The thumbnail is cropped to fill the image view, with the placeholder drawable
	        	// shown until the download finishes.
	        	Picasso.with(context).load(obj.getThumbUrl()).fit().centerCrop().placeholder(R.drawable.ic_placeholder).into(holder.image);
	        	holder.image.setVisibility(View.VISIBLE);
	        }
	        
	        // Entries that are not read get the "new" label; read ones hide it.
	        if (!obj.isRead())
	        {
	        	holder.status.setText("new");
	        	holder.status.setVisibility(View.VISIBLE);
	        }
	        else
	        {
	        	holder.status.setVisibility(View.GONE);
	        }
	        
	        return itemView;
	    }

 }
