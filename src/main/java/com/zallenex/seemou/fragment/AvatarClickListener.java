/*
 * Click handler for the avatar upload button: it asks the crop library to open an image picker
 * from the fragment's hosting activity.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.soundcloud.android.crop.Crop;

class AvatarClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;
    AvatarClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Crop.pickImage(fragment.getActivity());
    }
}
