package com.zallenex.seemou.fragment;

import android.view.View;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import com.a.a.ac;
import com.a.a.w;
import com.zallenex.seemou.R;

/**
 * Hides category loading and shows an error message if the fragment is still attached.
 */
class CategoryErrorListener2 implements w {
    final CategoryPreferenceFragment fragment;

    CategoryErrorListener2(CategoryPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ac error) {
        // Runs even when detached, so progressBar must already exist.
        fragment.progressBar.setVisibility(View.GONE);

        if(fragment.l() != null) {
            d.a(fragment.l(), fragment.l().getString(R.string.error_json_load_category), i.a_3).b();
        }
    }
}
