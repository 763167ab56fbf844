package com.zallenex.seemou.fragment;

/**
 * A failed privacy update is not reported to the user.
 */
class PrivacyErrorListener implements com.a.a.w {

    private final PrivacyDialogFragment fragment;

    PrivacyErrorListener(PrivacyDialogFragment privacyDialogFragment) {
        fragment = privacyDialogFragment;
    }

    @Override
    public void a(com.a.a.ac error) {
    }
}
