package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;

/**
 * Restores the details button after a failed update.
 */
class UpdateDetailsErrorListener implements com.a.a.w {

    final EditProfileFragment fragment;
    UpdateDetailsErrorListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.ac volleyError) {
        // Both null checks let an error arrive after the fragment has lost its activity or view
        // without throwing.
        if (fragment.getActivity() != null) {
            a.a.a.a.a.d.a(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_update_details), a.a.a.a.a.i.a_3).b();
        }
        if (fragment.updateDetailsButton != null) {
            fragment.updateDetailsButton.setProgress(0);
            fragment.updateDetailsButton.setEnabled(true);
        }
        com.a.a.ad.c("Error: ", volleyError.getMessage());
    }
}
