/*
 * Submit handler of the privacy dialog: it turns the checked radio button into a flag, sends it,
 * stores it locally and dismisses the dialog.
 */
package com.zallenex.seemou.fragment;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.zallenex.seemou.SessionPrefs;

class PrivacySaveClickListener implements DialogInterface.OnClickListener {

    private final PrivacyDialogFragment owner;
    private final RadioButton rd_onlyme;
    private final RadioButton rd_public;
    private final RadioButton rd_friend;


    PrivacySaveClickListener(PrivacyDialogFragment privacyDialogFragment, RadioButton rd_onlyme, RadioButton rd_public, RadioButton rd_friend) {
        owner = privacyDialogFragment;
        this.rd_onlyme = rd_onlyme;
        this.rd_public = rd_public;
        this.rd_friend = rd_friend;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 0 = only me, 1 = friends, 2 = public
        String flag = "2";
        // The tests are independent ifs, so if several buttons were checked the last one would
        // win, with friends tested last. With none checked the flag stays "2"; for example,
        // friends checked gives "1".
        if(rd_onlyme.isChecked()){
            flag = "0";
        }
        if(rd_public.isChecked()){
            flag = "2";
        }
        if(rd_friend.isChecked()){
            flag = "1";
        }
        // This must run before the store below, because savePrivacySetting reads the still-old
        // preference as the value to restore on failure.
        owner.savePrivacySetting(flag);

        SessionPrefs.putStringPref(owner.getActivity(), "LOGIN_PRIVACY_SETTING", flag);
        dialogInterface.dismiss();
    }
}
