/*
 * Opens a category's child list on click. It picks the category name for the current language and
 * adds a CategoryChildFragment for the item's id to the container, on the back stack.
 */
package com.zallenex.seemou.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.SelectableItem;
import com.zallenex.seemou.fragment.CategoryChildFragment;

class FragmentOpenListener implements View.OnClickListener {
    final CategoryAdapter parent;
    final int language;
    final SelectableItem item;
    FragmentOpenListener(CategoryAdapter parent, int language, SelectableItem item) {
        this.parent = parent;
        this.language = language;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Language 2 takes the category name from the Chinese name field. Every other language takes
        // it from the name.
        String categoryName = (language == 2) ? item.getChineseName() : item.getName();
        // The parent's context must be a FragmentActivity, or this cast throws.
        FragmentTransaction fm = ((FragmentActivity) parent.context).getSupportFragmentManager().beginTransaction();
        // The fragment is added, not replaced, so the current screen stays underneath, and Back
        // pops the child list.
        fm.addToBackStack(null);
        fm.add(R.id.container, CategoryChildFragment.newInstance(item.getId(), categoryName)).commit();
    }
}
