/*
 * Volley error callback for CategoryChildFragment's child-category request. It hides the
 * fragment's loading bar, then shows an alert Crouton with the category-load error text.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zallenex.seemou.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class ChildCategoriesErrorListener implements Response.ErrorListener {
    final CategoryChildFragment fragment;
    ChildCategoriesErrorListener(CategoryChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loadingBar.setVisibility(View.GONE);

        // The bar is hidden in every case, but the Crouton needs an activity, so it is skipped
        // while the fragment is detached.
        if (fragment.getActivity() != null) {
            Crouton.makeText(fragment.getActivity(), fragment.getActivity()
                    .getString(R.string.error_json_load_category),
                    Style.ALERT).show();
        }
    }
}
