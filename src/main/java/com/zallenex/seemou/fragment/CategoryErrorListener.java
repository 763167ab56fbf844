/*
 * Handles a failed category request from CategoryFilterFragment.loadCategories by showing an alert
 * Crouton with the category load error text, but only while the fragment is still attached to an
 * activity.
 */
package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

class CategoryErrorListener implements Response.ErrorListener {
    final CategoryFilterFragment fragment;

    CategoryErrorListener(CategoryFilterFragment fragment) {
        this.fragment = fragment;
    }

    // Error callback: shows an alert message
    @Override
    public void onErrorResponse(VolleyError error) {
        // Skips the alert once the fragment has no activity, because both the Crouton and the
        // string lookup need it.
        if (fragment.getActivity() != null) {
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_load_category), Style.ALERT).show();
        }
    }
}
