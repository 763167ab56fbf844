package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

/**
 * Asks the user to confirm before logging out. The answer arrives through the handler methods on
 * the settings fragment.
 */
class LogoutClickListener implements android.view.View.OnClickListener {
    final LanguageChangeListener fragment;
    LogoutClickListener(LanguageChangeListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The theme is set before the dialog is built, so the dialog uses the light style.
        fragment.getActivity().setTheme(R.style.DefaultLightTheme);
        b.a.a.a.a.o.a(fragment.getActivity(), fragment.getActivity().getSupportFragmentManager())
                .a((CharSequence) fragment.getString(R.string.sure_log_out))
                .b(fragment.getString(R.string.exit_yes))
                .c(fragment.getString(R.string.exit_no)).a(43)
                .a("custom-tag").c();
    }
}
