/*
 * Fills the navigation drawer from an array of titles, one row per title, and pairs each position
 * with a fixed icon. getView recycles rows through a NavigationViewHolder kept in the row's tag,
 * sets the title, then picks the icon by position in a switch covering positions 0 to 9. Position
 * 6 also shows an unread-message badge whose text comes from the LOGIN_INBOX_COUNT preference.
 * Every row reports id 0.
 */
package com.zallenex.seemou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;

public class NavigationDrawerAdapter  extends BaseAdapter
    {
	    private LayoutInflater inflater = null;
	    private Context context;

	    private SeemouApp app;
	    /**
	     * Titles in drawer order; the array length sets the row count, and each index selects the
	     * icon in getView.
	     */
	    private String[] titles; 
	

	    public NavigationDrawerAdapter(Context context, String[] titles) 
	    { 

	    	this.context = context;
	    	this.titles = titles;
	    
	    	app = (SeemouApp)context.getApplicationContext();
	    	inflater =(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }


	    @Override
	    public int getCount() { 
	    	 return titles.length; 
	    } 

	    @Override
	    public Object getItem(int position) {    		 		
	        return titles[position]; 
	    } 

	    @Override
	    public long getItemId(int position) { 
	        return 0; 
	    } 

	    @Override
	    public View getView(int position, View itemView, ViewGroup parent) {
	                
	        if( itemView == null )
	        {
	        	itemView = inflater.inflate(R.layout.adapter_navigation_drawer, null);	        	
	        }
	        	        			   			
			NavigationViewHolder holder = (NavigationViewHolder)itemView.getTag(); 
	        if( holder == null) {
	        	holder = new NavigationViewHolder(this, itemView);
	        	itemView.setTag(holder);
	        }
	        
	        holder.title.setText(titles[position]);
	        // Only position 6 shows the unread count, so a recycled row starts with it hidden.
	        holder.inboxCount.setVisibility(View.GONE);
	        
	        // For positions 0 to 9 the icon is loaded through Picasso from a drawable resource,
	        // replacing the icon a recycled row showed.
	        switch (position)
	        {
		        case 0: 
		        	Picasso.with(context).load(R.drawable.ic_seemou).into(holder.icon);
		        	break;
		        	
		        case 1: 
		        	Picasso.with(context).load(R.drawable.ic_search_nearby).into(holder.icon);
					holder.inboxCount.setVisibility(View.GONE);		        	
		        	break;
		        
		        case 2: 
		        	Picasso.with(context).load(R.drawable.ic_menu_icon_event).into(holder.icon);
		        	break;
		        	
		        case 3: 
		        	Picasso.with(context).load(R.drawable.ic_deals).into(holder.icon);
		        	break;
		        	
		        case 4: 
		        	Picasso.with(context).load(R.drawable.ic_reward).into(holder.icon);
		        	break;
		        	
		        case 5: 
		        	Picasso.with(context).load(R.drawable.ic_wallet).into(holder.icon);
		        	break;
		        	
		        case 6: 
		        {
		        	Picasso.with(context).load(R.drawable.ic_content_mail).into(holder.icon);
		        	holder.inboxCount.setVisibility(View.VISIBLE);
		        	// The count is stored as a string. An empty value counts as "0", and "0" hides
		        	// the badge again after it was made visible above; for example "" becomes "0"
		        	// and stays hidden, while "3" leaves the badge showing 3.
		        	String inboxCount = SessionPrefs.getStringPref(context, "LOGIN_INBOX_COUNT");
		        	
		        	if (inboxCount.equals(""))
		        		inboxCount = "0";
		        	
		        	if (inboxCount.equals("0"))
		        	{
		        		holder.inboxCount.setVisibility(View.GONE);
		        	}
		        	
		        	// The text is set even when the badge is hidden, so it always holds the latest
		        	// count.
		        	holder.inboxCount.setText(inboxCount);
		        	break;
		        }
		        
		        case 7: 
		        	Picasso.with(context).load(R.drawable.ic_profile).into(holder.icon);
		        	break;
		        	
		        case 8: 
		        	Picasso.with(context).load(R.drawable.ic_money).into(holder.icon);
		        	break;
		        	
		        case 9: 
		        	Picasso.with(context).load(R.drawable.ic_settings).into(holder.icon);
		        	break;
	        }
		        
	        return itemView;
	    }

 }
