/*
 * Handles a tap on the Mandarin radio button of the language dialog: it reloads the
 * SettingsFragment target, stores 2 under LANGUAGE_SELECTED, switches the default locale and the
 * base context's resources to "zh", then dismisses the dialog.
 */
package com.zallenex.seemou.fragment;

import android.content.res.Configuration;
import android.view.View;

import com.zallenex.seemou.SessionPrefs;

import java.util.Locale;

class ChineseClickListener implements View.OnClickListener {

    private final LanguageDialogFragment fragment;

    ChineseClickListener(LanguageDialogFragment p1) {
        fragment = p1;
    }

    @Override
    public void onClick(View view) {
        // The cast throws if the target fragment is anything other than a SettingsFragment; here
        // the reload runs before the preference and locale change below.
        SettingsFragment parent = (SettingsFragment)fragment.getTargetFragment();
        if(parent != null){
            parent.reloadSettings();
        }
        SessionPrefs.putIntPref(fragment.getActivity(), "LANGUAGE_SELECTED", 2);
        Locale locale = new Locale("zh");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        fragment.getActivity().getBaseContext().getResources().updateConfiguration(config,
                fragment.getActivity().getBaseContext().getResources().getDisplayMetrics());
        fragment.dismiss();
    }
}
