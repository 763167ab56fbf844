/*
 * Reacts to a category checkbox click by reading the box's new checked state and updating the
 * SelectableItem's selected flag. It writes the item back at its list position in the
 * CategoryAdapter, then asks the adapter to add or remove that category by id.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.zallenex.seemou.classes.SelectableItem;

/**
 * Click listener to handle processing requests to add / remove categories
 */
class ParentCategoryCheckBoxClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final SelectableItem category;
    final int position;


    ParentCategoryCheckBoxClickListener(CategoryAdapter categoryAdapter, SelectableItem category, int position) {
        this.adapter = categoryAdapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The view is cast to CheckBox; by the time onClick runs, isChecked already reflects this
        // click.
        boolean add = ((CheckBox) view).isChecked();
        if (add) {
            category.setSelected(true);
            adapter.items.set(position, category);
            adapter.submitCategory(category.getId());
        } else {
            category.setSelected(false);
            adapter.items.set(position, category);
            adapter.removeCategory(category.getId());
        }
    }
}
