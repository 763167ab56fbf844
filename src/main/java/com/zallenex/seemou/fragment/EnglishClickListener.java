/*
 * Handles a tap on the English radio button. It stores 1 under LANGUAGE_SELECTED, which
 * LanguageDialogFragment reads to preselect a button next time, and sets the default locale and
 * the base context's resource configuration to "en". It then reloads the SettingsFragment target
 * and dismisses the dialog.
 */
package com.zallenex.seemou.fragment;

import android.content.res.Configuration;
import android.view.View;

import com.zallenex.seemou.SessionPrefs;

import java.util.Locale;

class EnglishClickListener implements View.OnClickListener {

    private final LanguageDialogFragment fragment;

    EnglishClickListener(LanguageDialogFragment languageDialogFragment) {
        fragment = languageDialogFragment;
    }

    @Override
    public void onClick(View view) {
        SessionPrefs.putIntPref(fragment.getActivity(), "LANGUAGE_SELECTED", 1);
        Locale locale = new Locale("en");
        // Both the JVM default locale and the resources' configuration change, so Locale-based
        // formatting and resource lookups after this point use English.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        fragment.getActivity().getBaseContext().getResources().updateConfiguration(config,
                fragment.getActivity().getBaseContext().getResources().getDisplayMetrics());

        // The parent reloads after the locale change, so it picks up English strings. The cast
        // needs the parent to be a SettingsFragment.
        SettingsFragment parent = (SettingsFragment)fragment.getTargetFragment();
        if(parent != null){
            parent.reloadSettings();
        }
        fragment.dismiss();
    }
}
