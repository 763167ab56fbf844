package com.zallenex.seemou.fragment;

import android.content.res.Configuration;
import android.view.View;

import com.zallenex.seemou.SessionPrefs;

import java.util.Locale;

/**
 * Stores English (1) and switches the default locale and resources to "en".
 */
class EnglishClickListener implements View.OnClickListener {

    private final LanguageDialogFragment fragment;

    EnglishClickListener(LanguageDialogFragment languageDialogFragment) {
        fragment = languageDialogFragment;
    }

    @Override
    public void onClick(View view) {
        SessionPrefs.putIntPref(fragment.l(), "LANGUAGE_SELECTED", 1);
        Locale locale = new Locale("en");
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        fragment.l().getBaseContext().getResources().updateConfiguration(config,
                fragment.l().getBaseContext().getResources().getDisplayMetrics());

        // The parent reloads after the locale change, so it picks up English strings. The cast
        // needs the parent to implement LanguageChangeListener.
        LanguageChangeListener parent = (LanguageChangeListener)fragment.j();
        if(parent != null){
            parent.reloadSettings();
        }
        fragment.a();
    }
}
