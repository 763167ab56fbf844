/*
 * Builds the language picker as an AlertDialog around an inflated layout holding English and
 * Mandarin radio buttons. The button that matches the stored LANGUAGE_SELECTED value is checked
 * before the dialog shows. Each button gets its own click listener, which receives this fragment,
 * writes the new value, changes the locale and dismisses the dialog. A choice therefore applies on
 * the tap, and the dialog has no submit or cancel buttons. Those listeners cast
 * getTargetFragment() to SettingsFragment, so a caller that sets a target must set a
 * SettingsFragment.
 */
package com.zallenex.seemou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

public class LanguageDialogFragment extends DialogFragment {
    private RatingBar ratingBar;

    public static LanguageDialogFragment newInstance(){
        return new LanguageDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.fragment_pref_language_dialog, null);
        RadioGroup rg = (RadioGroup)dialogView.findViewById(R.id.rgLanguage);
        final RadioButton rd_english = (RadioButton) dialogView.findViewById(R.id.rd_english);
        final RadioButton rd_mandarin = (RadioButton) dialogView.findViewById(R.id.rd_mandarin);

        // 2 = Mandarin, anything else = English
        int lang = SessionPrefs.getIntPref(getActivity(), "LANGUAGE_SELECTED");
        if(lang == 2){
            rd_mandarin.setChecked(true);
        }else {
            rd_english.setChecked(true);
        }

        // These are click listeners, not a group change listener, so tapping the button that is
        // already checked still rewrites the preference and the locale.
        rd_mandarin.setOnClickListener(new ChineseClickListener(this));
        rd_english.setOnClickListener(new EnglishClickListener(this));

        builder.setView(dialogView);
        builder.setTitle(getString(R.string.pref_language));

        return (builder.create());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (ratingBar != null) {
            outState.putFloat("KEY_SAVE_RATING_BAR_VALUE", ratingBar.getRating());
        }
        super.onSaveInstanceState(outState);
    }
}
