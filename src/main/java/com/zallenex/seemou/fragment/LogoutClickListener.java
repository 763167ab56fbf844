/*
 * Asks the user to confirm logging out with a yes/no SimpleDialogFragment built on the activity's
 * support fragment manager. The dialog carries MainActivity.LOGOUT_REQUEST_CODE as its request
 * code, and the activity theme is switched to DefaultLightTheme before the dialog is built.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.activity.MainActivity;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

class LogoutClickListener implements android.view.View.OnClickListener {
    final SettingsFragment fragment;
    LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().setTheme(R.style.DefaultLightTheme);
        SimpleDialogFragment.createBuilder(fragment.getActivity(), fragment.getActivity().getSupportFragmentManager())
                .setMessage(fragment.getString(R.string.sure_log_out))
                .setPositiveButtonText(fragment.getString(R.string.exit_yes))
                .setNegativeButtonText(fragment.getString(R.string.exit_no)).setRequestCode(MainActivity.LOGOUT_REQUEST_CODE)
                .setTag("custom-tag").show();
    }
}
