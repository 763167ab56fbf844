/*
 * Launches TutorialActivity from the settings page's tutorial row on every click, with no extras
 * on the intent.
 */
package com.zallenex.seemou.fragment;

import android.content.Intent;
import android.view.View;

import com.zallenex.seemou.activity.TutorialActivity;

class TutorialClickListener implements android.view.View.OnClickListener {
    final SettingsFragment fragment;
    TutorialClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent demoIntent = new Intent(fragment.getActivity(), TutorialActivity.class);
        fragment.startActivity(demoIntent);
    }
}
