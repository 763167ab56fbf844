package com.zallenex.seemou.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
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
        String slug = (type == 2) ? item.getChineseName() : item.getName();
        FragmentTransaction fm = ((FragmentActivity) parent.context).getSupportFragmentManager().beginTransaction();
        // Adds the transaction to the back stack, so Back returns to the category list.
        fm.addToBackStack((String) null);
        fm.add(R.id.container, CategoryChildFragment.newInstance(item.getId(), slug)).commit();
    }
}
