package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;

/**
 * Shows an alert when categories fail to load.
 */
class CategoryErrorListener implements com.a.a.w {
    final CategoryFilterFragment fragment;

    CategoryErrorListener(CategoryFilterFragment fragment) {
        this.fragment = fragment;
    }

    // Error callback: shows an alert message
    @Override
    public void a(com.a.a.ac error) {
        // Skipped when detached, since the alert needs an activity.
        if (fragment.l() != null) {
            a.a.a.a.a.d.a(fragment.l(), fragment.l().getString(R.string.error_json_load_category), a.a.a.a.a.i.a_3).b();
        }
    }
}
