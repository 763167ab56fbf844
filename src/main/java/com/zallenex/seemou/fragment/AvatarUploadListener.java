package com.zallenex.seemou.fragment;

import android.view.View;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the upload button and avatar preview through an avatar upload and stores the returned
 * URLs.
 */
class AvatarUploadListener extends com.d.a.a.p {
    final EditProfileFragment fragment;
    AvatarUploadListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c() {
        // PROGRESS mode lets the percentages reported below fill the button.
        fragment.uploadAvatarButton.setMode(ActionProcessButton.Mode.PROGRESS);
        fragment.uploadAvatarButton.setEnabled(false);
    }

    @Override
    public void a(int retryNo) {

    }

    @Override
    public void a(int bytesWritten, int totalSize) {
        // Integer percent, e.g. 512 of 2048 bytes gives 25; values above 100 are not passed to the
        // button.
        int progress = (bytesWritten * 100) / totalSize;
        if (progress <= 100) {
            fragment.uploadAvatarButton.setProgress(progress);
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        fragment.uploadAvatarButton.setEnabled(true);
        fragment.uploadAvatarButton.setProgress(0);

        // On failure the previous avatar is shown again right away.
        fragment.avatar.setVisibility(View.VISIBLE);
        fragment.avatarProgress.setVisibility(View.GONE);

        a.a.a.a.a.d.a(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_upload_image), a.a.a.a.a.i.a_3).b();
    }

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        try {
            fragment.uploadAvatarButton.setEnabled(true);
            fragment.uploadAvatarButton.setProgress(0);

            // Both keys are stored so the full image and the thumbnail stay in step.
            String avatarPic = (String) response.get("avatar_imgurl");
            String avatarThumbnail = (String) response.get("avatar_imgurl_thumb");

            SessionPrefs.putStringPref(fragment.getActivity(), "LOGIN_AVATAR_IMGURL", avatarPic);
            SessionPrefs.putStringPref(fragment.getActivity(), "LOGIN_AVATAR_IMGURL_THUMB", avatarThumbnail);
            fragment.app.setLoggedIn(true);

            com.e.a.ak.a(fragment.getActivity())
                    .a(avatarPic)
                    .a()
                    .c()
                    .a(fragment.avatar, new AvatarLoadListener(this));

        } catch (JSONException jsonerr) {

        }
    }
}
