/*
 * Tracks the avatar upload request for EditProfileFragment and drives its upload button and avatar
 * views through the request's lifecycle. At start the button switches to progress mode and is
 * disabled; it then follows percentage progress and is enabled again on failure or success. On
 * success the returned image URLs are saved to session preferences, the drawer is flagged for
 * refresh, and the new image is loaded with AvatarLoadListener, which swaps the spinner back for
 * the avatar.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.dd.processbutton.iml.ActionProcessButton;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.squareup.picasso.Picasso;
import de.keyboardsurfer.android.widget.crouton.Style;

class AvatarUploadListener extends JsonHttpResponseHandler {
    final EditProfileFragment fragment;
    AvatarUploadListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.uploadAvatarButton.setMode(ActionProcessButton.Mode.PROGRESS);
        fragment.uploadAvatarButton.setEnabled(false);
    }

    @Override
    public void onRetry(int retryNo) {

    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // Percentage of bytes sent, in integer arithmetic: 512 of 2048 bytes gives 51200 / 2048 =
        // 25.
        int progress = (bytesWritten * 100) / totalSize;
        // Values above 100 are not passed on to the button.
        if (progress <= 100) {
            fragment.uploadAvatarButton.setProgress(progress);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        fragment.uploadAvatarButton.setEnabled(true);
        fragment.uploadAvatarButton.setProgress(0);

        // Undoes the view swap made in uploadAvatar, since no image reload follows a failure.
        fragment.avatar.setVisibility(View.VISIBLE);
        fragment.avatarProgress.setVisibility(View.GONE);

        Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_upload_image), Style.ALERT).show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // The button is reset before the keys are read, so it is enabled again even when a key
            // is missing and get throws.
            fragment.uploadAvatarButton.setEnabled(true);
            fragment.uploadAvatarButton.setProgress(0);

            String avatarPic = (String) response.get("avatar_imgurl");
            String avatarThumbnail = (String) response.get("avatar_imgurl_thumb");

            SessionPrefs.putStringPref(fragment.getActivity(), "LOGIN_AVATAR_IMGURL", avatarPic);
            SessionPrefs.putStringPref(fragment.getActivity(), "LOGIN_AVATAR_IMGURL_THUMB", avatarThumbnail);
            fragment.app.setDrawerRefreshPending(true);

            Picasso.with(fragment.getActivity())
                    .load(avatarPic)
                    .fit()
                    .centerCrop()
                    .into(fragment.avatar, new AvatarLoadListener(this));

        } catch (JSONException jsonerr) {

        }
    }
}
