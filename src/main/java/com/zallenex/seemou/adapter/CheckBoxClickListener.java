package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.zallenex.seemou.classes.SelectableItem;

/**
 * Click listener to handle processing requests to add / remove categories
 */
class CheckBoxClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final SelectableItem request;
    final int position;


    CheckBoxClickListener(CategoryAdapter categoryAdapter, SelectableItem request, int position) {
        this.adapter = categoryAdapter;
        this.request = request;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The checkbox state after the click decides whether the category is submitted or removed.
        boolean add = ((CheckBox) view).isChecked();
        if (add) {
            request.setSelected(true);
            // Writing the item back keeps the checked state when the row is rebound.
            adapter.items.set(position, request);
            adapter.submitCategory(request.getId());
        } else {
            request.setSelected(false);
            adapter.items.set(position, request);
            adapter.removeCategory(request.getId());
        }
    }
}
