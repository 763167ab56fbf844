/*
 * Lists categories as checkbox rows for filtering, each showing whether its SelectableItem is
 * selected and a label in the language picked by the LANGUAGE_SELECTED preference. getView binds a
 * fresh CategoryCheckListener to each row's checkbox, and that listener uses the package-private
 * context and items fields to save the choice and update the item. Item ids double as row ids and
 * are parsed as numbers.
 */
package com.zallenex.seemou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.SelectableItem;

import java.util.ArrayList;

public class CategoryFilterAdapter  extends BaseAdapter
    {
       
	    private LayoutInflater inflater = null;
	    /**
	     * Package-private so CategoryCheckListener can pass it to SessionPrefs.
	     */
	    Context context;

	    private SeemouApp app;
	    /**
	     * Raw list of SelectableItem; the listener writes selection changes back into it by
	     * position.
	     */
	    ArrayList items; 
	

	    public CategoryFilterAdapter(Context context, ArrayList items) 
	    { 

	    	this.context = context;
	    	this.items = items;
	    
	    	app = (SeemouApp)context.getApplicationContext();
	    	inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	    	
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
	    	SelectableItem item = (SelectableItem) items.get(position);
	        // The id must be numeric; a non-numeric id throws.
	        return Long.valueOf(item.getId()); 
	    } 

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	               
	        if( convertView == null )
	        {
	        	convertView = inflater.inflate(R.layout.adapter_outlets_filter, null);	        	
	        }
	        	        	        
	        SelectableItem item = (SelectableItem) items.get(position);
	        
	        CheckBox chkCategory = (CheckBox) convertView.findViewById(R.id.chkCategory);	    
	        
	        // The checked state is set from the item on every bind because a recycled row may
	        // still show the previous row's check.
	        if (item.isSelected())
	        {
	        	chkCategory.setChecked(true);
	        }
	        else
	        {
	        	chkCategory.setChecked(false);
	        }	        	        	        	        
	        
	        // A new listener per bind captures this row's item and position; keeping the old one
	        // would update whichever category last used the recycled row.
	        chkCategory.setOnClickListener(new CategoryCheckListener(this, item, position));	        

	        TextView tvCategory = (TextView) convertView.findViewById(R.id.tvCategory);
	                      
	        
	        int languageIndex = SessionPrefs.getIntPref(context, "LANGUAGE_SELECTED");
	        
	        // Language index 0 or 1 uses the name; any other index uses the Chinese name field as
	        // the label.
	        if ((languageIndex == 1) || (languageIndex == 0))
	        	tvCategory.setText(item.getName());	        
	        else
	        	tvCategory.setText(item.getChineseName());
			           
	        return convertView;
	    }

 }
