/*
 * Shows the language dialog over the settings page, with the SettingsFragment as its target
 * fragment and request code 1339, so the dialog can reach it through getTargetFragment().
 */
package com.zallenex.seemou.fragment;

import android.view.View;

class LanguageClickListener implements android.view.View.OnClickListener {
    final SettingsFragment fragment;
    LanguageClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LanguageDialogFragment languageDialogFragment = LanguageDialogFragment
                .newInstance();
        languageDialogFragment.setTargetFragment(fragment, 1339);
        languageDialogFragment.show(fragment.getFragmentManager(), "dialog");
    }
}
