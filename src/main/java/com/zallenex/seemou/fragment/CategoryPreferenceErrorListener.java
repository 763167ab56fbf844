/*
 * Reports a failed category load on CategoryPreferenceFragment by hiding that fragment's progress
 * bar and, while the fragment still has an activity, showing an alert banner with the category
 * load error text.
 */
package com.zallenex.seemou.fragment;

import android.view.View;


import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

class CategoryPreferenceErrorListener implements Response.ErrorListener {
    final CategoryPreferenceFragment fragment;

    CategoryPreferenceErrorListener(CategoryPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressBar.setVisibility(View.GONE);

        // Crouton needs an activity to attach to and getString needs a context, so once the
        // fragment is detached only the progress bar is touched.
        if(fragment.getActivity() != null) {
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_load_category), Style.ALERT).show();
        }
    }
}
