/*
 * Handles a click on one category checkbox. It reads the box's new state, adds or removes the
 * category id in the string list saved under PREF_OUTLET_CATEGORY, and marks the matching adapter
 * item selected or not, so the saved list and the shown checkmarks stay in step.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.SelectableItem;

import java.util.ArrayList;

class CategoryCheckListener implements View.OnClickListener 
{
	final CategoryFilterAdapter adapter;
	final SelectableItem category;
	final int position;
	
	
	CategoryCheckListener(CategoryFilterAdapter adapter, SelectableItem category, int position) 
	{
		this.adapter = adapter;
		this.category = category;
		this.position = position;
	}

	@Override
	public void onClick(View view) 
	{		
		String selectedId = category.getId();
		
		// A CheckBox toggles itself before its click listener runs, so checked here means the user
		// has just selected this category.
		if (((CheckBox)view).isChecked())
		{
			ArrayList <String> outletCategory = SessionPrefs.getStringListPref(adapter.context, "PREF_OUTLET_CATEGORY");
			outletCategory.add(selectedId);

			category.setSelected(true);
			adapter.items.set(position, category);

			SessionPrefs.putStringListPref(adapter.context, "PREF_OUTLET_CATEGORY", outletCategory);
		}
		else
		{
			ArrayList <String> outletCategory = SessionPrefs.getStringListPref(adapter.context, "PREF_OUTLET_CATEGORY");
			// ArrayList.remove(Object) drops only the first equal id, and it leaves the list
			// unchanged when the id is absent.
			outletCategory.remove(selectedId);

			category.setSelected(false);
			adapter.items.set(position, category);

			SessionPrefs.putStringListPref(adapter.context, "PREF_OUTLET_CATEGORY", outletCategory);
		}
	}
	

}
