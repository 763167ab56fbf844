/*
 * Volley error callback for the details update: it shows an alert while the fragment still has an
 * activity, returns the button to idle and logs the error message.
 */
package com.zallenex.seemou.fragment;

import com.zallenex.seemou.R;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class UpdateDetailsErrorListener implements Response.ErrorListener {

    final EditProfileFragment fragment;
    UpdateDetailsErrorListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (fragment.getActivity() != null) {
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.error_json_update_details), Style.ALERT).show();
        }
        // The button field stays null until onCreateView runs, hence the check.
        if (fragment.updateDetailsButton != null) {
            fragment.updateDetailsButton.setProgress(0);
            fragment.updateDetailsButton.setEnabled(true);
        }
        VolleyLog.e("Error: ", volleyError.getMessage());
    }
}
