/*
 * Click handler for a category row's title. It flips the paired checkbox, records the new
 * selection on the item, and sends the matching add or remove request through the adapter.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.zallenex.seemou.classes.SelectableItem;

class CategoryRowClickListener implements View.OnClickListener {
    
    final CategoryListAdapter adapter;
    final CheckBox checkBox;
    final SelectableItem item;
    final int position;
    
    CategoryRowClickListener(CategoryListAdapter adpt, CheckBox cb, final SelectableItem sitem, final int index) {
        adapter = adpt;
        checkBox = cb;
        item = sitem;
        position = index;
    }

    @Override
    public void onClick(View view) {
        //Toggle the checkbox and send the selection change to the server.
        if (!checkBox.isChecked()) {
            // setChecked does not fire the checkbox's OnClickListener, so only this listener sends
            // a request for the tap.
            checkBox.setChecked(true);
            item.setSelected(true);
            adapter.items.set(position, item);
            adapter.addCategory(item.getId());
        } else {
            checkBox.setChecked(false);
            item.setSelected(false);
            adapter.items.set(position, item);
            adapter.removeCategory(item.getId());
        }
    }
}
