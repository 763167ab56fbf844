/*
 * Profile editing screen: it fills the name and email views from session preferences, shows the
 * stored avatar and wires three buttons to listener classes in this package. updateDetails and
 * changePassword validate input, sign the fields with an HMAC-SHA256 token keyed by the stored
 * secret, disable their button and queue a Volley JSON request through the app, whose success and
 * error listeners restore the button. The crop result reaches handleCropResult, which previews the
 * cropped image and uploads the original file with AsyncHttpClient. Views and app are
 * package-private because those listeners read and change them.
 */
package com.zallenex.seemou.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.soundcloud.android.crop.Crop;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.FilePathResolver;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import de.keyboardsurfer.android.widget.crouton.Style;

public class EditProfileFragment extends Fragment {

    private String param1;
    /**
     * Spinner shown in place of the avatar while an upload and the following reload run;
     * AvatarUploadListener and AvatarLoadListener hide it again.
     */
    ProgressBar avatarProgress;

    private EditText firstName;
    private EditText lastName;
    private TextView email;
    ImageView avatar;
    EditText newPassword;
    EditText confirmPassword;
    /**
     * These buttons are moved between working and idle states by the listener classes as requests
     * start and finish.
     */
    ActionProcessButton updateDetailsButton;
    ActionProcessButton changePasswordButton;
    ActionProcessButton uploadAvatarButton;
    /**
     * Application object set in onCreate; it supplies the logged-in user id, the request queue and
     * the drawer flags.
     */
    SeemouApp app;

    private String param2;

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
    }

    public EditProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional: newInstance sets none, so both values stay null when the
        // fragment is made through it.
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
        // The cast assumes the application class is SeemouApp; doing it here sets app before
        // onCreateView and any listener run.
        app = (SeemouApp) getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed for onPrepareOptionsMenu to be called, which clears the menu while this screen
        // shows.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        updateDetailsButton = (ActionProcessButton) view.findViewById(R.id.btnUpdateDetails);
        uploadAvatarButton = (ActionProcessButton) view.findViewById(R.id.btnUploadAvatar);
        changePasswordButton = (ActionProcessButton) view.findViewById(R.id.btnChangePassword);

        newPassword = (EditText) view.findViewById(R.id.etNew);
        avatarProgress = (ProgressBar) view.findViewById(R.id.progressAvatar);
        confirmPassword = (EditText) view.findViewById(R.id.etConfirm);

        firstName = (EditText) view.findViewById(R.id.etFirstName);
        lastName = (EditText) view.findViewById(R.id.etLastName);
        // Email is shown as a plain TextView and is never sent by updateDetails.
        email = (TextView) view.findViewById(R.id.etEmail);
        avatar = (ImageView) view.findViewById(R.id.ivAvatar);

        String firstname = SessionPrefs.getStringPref(getActivity(), "LOGIN_FIRST_NAME");
        String lastname = SessionPrefs.getStringPref(getActivity(), "LOGIN_LAST_NAME");
        String current_email = SessionPrefs.getStringPref(getActivity(), "LOGIN_EMAIL");

        firstName.setText(firstname);
        lastName.setText(lastname);
        email.setText(current_email);

        String avatarUrl = SessionPrefs.getStringPref(getActivity(), "LOGIN_AVATAR_IMGURL");
        // Picasso is only asked to load when SessionPrefs.isNonEmpty accepts the stored URL;
        // otherwise the view keeps its layout image.
        if (SessionPrefs.isNonEmpty(avatarUrl)) {
            Picasso.with(getActivity())
                    .load(avatarUrl)
                    .fit()
                    .centerCrop()
                    .into(avatar);
        }

        updateDetailsButton.setOnClickListener(new UpdateDetailsClickListener(this));

        uploadAvatarButton.setOnClickListener(new AvatarClickListener(EditProfileFragment.this));

        changePasswordButton.setOnClickListener(new PasswordClickListener(EditProfileFragment.this));

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Shows the cropped output at once as a preview, but the upload sends the file behind
     * originalProfilePicUri, not the cropped one.
     */
    public void handleCropResult(Intent result, Uri originalProfilePicUri) {
        final Uri uri = (Crop.getOutput(result));
        avatar.setImageURI(uri);
        uploadAvatar(result, originalProfilePicUri);
    }

    private void uploadAvatar(Intent result, Uri originalProfilePicUri) {
        RequestParams params = new RequestParams();
        try {
            String path = FilePathResolver.getPath(getActivity(), originalProfilePicUri);
            File file = new File(path);

            String fileName = file.getName();
            String first = SessionPrefs.getStringPref(getActivity(), "LOGIN_FIRST_NAME");
            String last = SessionPrefs.getStringPref(getActivity(), "LOGIN_LAST_NAME");
            String uid = app.getLoginUserId();
            // Signed text is file name, first name, last name and user id joined, e.g. me.jpg,
            // Ann, Lee and 42 give me.jpgAnnLee42.
            String plainToken = fileName+first+last+uid;
            String token = "";
            try {
                String key = SessionPrefs.getSecretKey(getActivity());
                token = SessionPrefs.hmacSha256(key, plainToken);
            } catch(Exception e) {
                e.printStackTrace();
            }

            // Putting a File throws FileNotFoundException, an IOException, when the file is
            // missing; the catch below then shows an alert and returns before anything is sent.
            params.put("avatar_file", file);
            params.put("user_id", uid);
            params.put("file_name", file.getName());
            params.put("first_name", first);
            params.put("last_name", last);
            params.put("token",token);

        } catch (IOException ioe) {
            Crouton.makeText(getActivity(), getActivity().getString(R.string.error_read_image), Style.ALERT).show();
            return;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        // The swap comes only after the parameters are built, so a read failure leaves the avatar
        // visible; AvatarUploadListener or AvatarLoadListener reverses it.
        avatarProgress.setVisibility(View.VISIBLE);
        avatar.setVisibility(View.GONE);
        client.post(ApiV1Endpoints.uploadAvatarUrl(), params, new AvatarUploadListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the title comes back when the screen is returned to.
        getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_edit_profile));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending Picasso load into the avatar view so it does not finish after the
        // fragment is gone.
        Picasso.with(getActivity()).cancelRequest(avatar);
    }

    public void updateDetails() {
        String first = firstName.getText().toString();
        String last = lastName.getText().toString();

        // Old errors are cleared first; only the first empty field, checked first name then last
        // name, gets a new error.
        firstName.setError(null);
        lastName.setError(null);

        Activity activity = getActivity();

        if (TextUtils.isEmpty(first)) {
            firstName.setError(activity.getString(R.string.error_generic_empty));
        } else if (TextUtils.isEmpty(last)) {
            lastName.setError(activity.getString(R.string.error_generic_empty));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            String url = ApiV1Endpoints.updateDetailsUrl();
            String user_id = app.getLoginUserId();
            // Signed text is first name, last name and user id joined, e.g. Ann, Lee and 42 give
            // AnnLee42; a signing failure leaves the token empty.
            String plainToken = first+last+user_id;
            String token = "";
            try {
                String key = SessionPrefs.getSecretKey(getActivity());
                token = SessionPrefs.hmacSha256(key, plainToken);
            } catch (Exception e) {
                e.printStackTrace();
            }

            params.put("first_name", first);
            params.put("last_name", last);
            params.put("user_id", user_id);
            params.put("token", token);

            // A non-zero progress with endless mode gives the button its working look; the
            // listeners set it back to 0 and enable it again.
            updateDetailsButton.setProgress(1);
            updateDetailsButton.setEnabled(false);
            updateDetailsButton.setMode(ActionProcessButton.Mode.ENDLESS);

            // The submitted names go to the success listener, which stores these exact values
            // rather than rereading the fields.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
                    new JSONObject(params),
                    new UpdateDetailsSuccessListener(this, first, last),
                    new UpdateDetailsErrorListener(this));

            app.addRequest(jsonObjectRequest);
        }
    }

    public void changePassword() {
        newPassword.setError(null);
        confirmPassword.setError(null);
        Activity activity = getActivity();
        String newstr = newPassword.getText().toString();
        String confstr = confirmPassword.getText().toString();

        // Checks run in order and stop at the first failure: new empty, confirm empty, mismatch,
        // then length; equal five-character entries such as abc12 pass the match but fail the
        // minimum of 6.
        if (TextUtils.isEmpty(newstr)) {
            newPassword.setError(getActivity().getString(R.string.error_generic_empty));
        } else if (TextUtils.isEmpty(confstr)) {
            confirmPassword.setError(activity.getString(R.string.error_generic_empty));
        } else if (!newstr.equals(confstr)) {
            Crouton.makeText(activity, activity.getString(R.string.error_password_not_equal), Style.ALERT).show();
        } else if (newstr.length() < 6) {
            Crouton.makeText(activity, activity.getString(R.string.error_json_password_length), Style.ALERT).show();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            String url = ApiV1Endpoints.updatePasswordUrl();
            String user_id = app.getLoginUserId();
            // Signed text is confirm, new and user id joined; after the match check both halves
            // are equal, e.g. abc123abc123 followed by the id.
            String plainToken = confstr+newstr+user_id;
            String token = "";
            try {
                String key = SessionPrefs.getSecretKey(getActivity());
                token = SessionPrefs.hmacSha256(key, plainToken);
            } catch (Exception e) {
                e.printStackTrace();
            }

            params.put("confirm_password", confstr);
            params.put("new_password", newstr);
            params.put("user_id", user_id);
            params.put("token", token);

            changePasswordButton.setProgress(1);
            changePasswordButton.setMode(ActionProcessButton.Mode.ENDLESS);
            changePasswordButton.setEnabled(false);
            changePasswordButton.setText(activity.getString(R.string.button_changing_password));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
                    new JSONObject(params),
                    new PasswordSuccessListener(this), new PasswordErrorListener(this));

            app.addRequest(jsonObjectRequest);
        }
    }
}
