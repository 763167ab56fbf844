/*
 * Flips a checkbox from a click elsewhere in a row and stores the new selection on the item at the
 * captured position in adapter.items. It then calls submitCategory on a CategoryAdapter when
 * checking, or removeCategory when unchecking.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.zallenex.seemou.classes.SelectableItem;

class CategoryToggleListener implements View.OnClickListener {
    
    final CategoryAdapter adapter;
    final CheckBox checkBox;
    final SelectableItem item;
    final int position;
    
    CategoryToggleListener(CategoryAdapter adpt, CheckBox cb, final SelectableItem sitem, final int index) {
        adapter = adpt;
        checkBox = cb;
        item = sitem;
        position = index;
    }

    @Override
    public void onClick(View view) {
        //Toggle the checkbox and send the selection change to the server.
        if (!checkBox.isChecked()) {
            // Setting the box in code does not fire its OnClickListener, so this branch alone
            // decides which request the tap sends.
            checkBox.setChecked(true);
            item.setSelected(true);
            adapter.items.set(position, item);
            adapter.submitCategory(item.getId());
        } else {
            checkBox.setChecked(false);
            item.setSelected(false);
            adapter.items.set(position, item);
            adapter.removeCategory(item.getId());
        }
    }
}
