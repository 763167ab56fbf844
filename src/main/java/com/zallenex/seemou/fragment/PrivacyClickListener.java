/*
 * Shows the privacy dialog over the settings page, with the SettingsFragment as target fragment
 * and the same request code 1339 and "dialog" tag that the language row uses.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class PrivacyClickListener implements android.view.View.OnClickListener {
    final SettingsFragment fragment;
    PrivacyClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PrivacyDialogFragment privacyDialogFragment = PrivacyDialogFragment
                .newInstance();
        privacyDialogFragment.setTargetFragment(fragment, 1339);
        privacyDialogFragment.show(fragment.getFragmentManager(), "dialog");
    }
}
