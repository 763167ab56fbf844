/*
 * Picasso callback for reloading the avatar after an upload; on success and on error alike it
 * shows the avatar again and hides the upload spinner, ending the loading state.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.squareup.picasso.Callback;

class AvatarLoadListener implements Callback {
    final AvatarUploadListener handler;

    AvatarLoadListener(AvatarUploadListener handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess() {
        handler.fragment.avatar.setVisibility(View.VISIBLE);
        handler.fragment.avatarProgress.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        handler.fragment.avatar.setVisibility(View.VISIBLE);
        handler.fragment.avatarProgress.setVisibility(View.GONE);
    }
}
