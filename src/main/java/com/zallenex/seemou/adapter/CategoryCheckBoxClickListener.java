/*
 * Click handler for each category checkbox bound in CategoryListAdapter.getView; it sends an add
 * or remove request for the row's category id.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.zallenex.seemou.classes.SelectableItem;

class CategoryCheckBoxClickListener implements View.OnClickListener {
    
    final CategoryListAdapter adapter;
    final SelectableItem item;
    
    CategoryCheckBoxClickListener(CategoryListAdapter adpt, final SelectableItem sitem) {
        adapter = adpt;
        item = sitem;
    }

    @Override
    public void onClick(View view) {
        // A CheckBox toggles itself before its click listener runs, so this reads the state after
        // the click.
        final boolean isChecked = ((CheckBox) view).isChecked();
        
        if (isChecked) {
            adapter.addCategory(item.getId());
        } else {
            adapter.removeCategory(item.getId());
        }
    }
}
