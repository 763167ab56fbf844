/*
 * Starts MergeFacebookActivity from the settings page, but only while SessionPrefs reports no
 * linked Facebook account; once linked, a click does nothing. The launch intent carries a
 * FROM_SETTINGS extra set to true.
 */
package com.zallenex.seemou.fragment;

import android.content.Intent;
import android.view.View;

import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.activity.MergeFacebookActivity;

class FacebookClickListener implements android.view.View.OnClickListener {
    final SettingsFragment fragment;
    FacebookClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!SessionPrefs.isFacebookLinked(fragment.getActivity())) {
            Intent facebookIntent = new Intent(fragment.getActivity(), MergeFacebookActivity.class);
            facebookIntent.putExtra("FROM_SETTINGS", true);
            fragment.startActivity(facebookIntent);
        }
    }
}
