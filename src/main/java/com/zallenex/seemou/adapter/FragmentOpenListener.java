package com.zallenex.seemou.adapter;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.SelectableItem;
import com.zallenex.seemou.fragment.CategoryChildFragment;

/**
 * Opens CategoryChildFragment for the clicked category item. parent.context must be the activity
 * type cast on the transaction line.
 */
class FragmentOpenListener implements View.OnClickListener {
    final CategoryAdapter parent;
    final int type;
    final SelectableItem item;
    FragmentOpenListener(CategoryAdapter parent, int type, SelectableItem item) {
        this.parent = parent;
        this.type = type;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Type 2 takes its slug from the image URL field. Every other type takes it from the
        // subtitle.
        String slug = (type == 2) ? item.getImageUrl() : item.getSubtitle();
        android.support.v4.app.as fm = ((android.support.v4.app.aa) parent.context).f().a();
        // Adds the transaction to the back stack, so Back returns to the category list.
        fm.a((String) null);
        fm.a(R.id.container, CategoryChildFragment.newInstance(item.getTitle(), slug)).a();
    }
}
