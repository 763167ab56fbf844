/*
 * Handles a failed comment post for EventCommentFragment: it swaps the send progress bar back to
 * the send button, shows an alert message while the fragment is still attached, and passes the
 * error to SessionPrefs.logVolleyError.
 */
package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SessionPrefs;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import com.android.volley.Response;
import de.keyboardsurfer.android.widget.crouton.Style;
import com.android.volley.VolleyError;

class AddCommentErrorListener implements Response.ErrorListener
{
    final EventCommentFragment fragment;

    AddCommentErrorListener(EventCommentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        // Each view and the activity are null-checked because the error can arrive after the
        // fragment has lost its views or its activity.
        if (fragment.sendProgressBar != null)
            fragment.sendProgressBar.setVisibility(View.GONE);
        if (fragment.sendButton != null)
            fragment.sendButton.setVisibility(View.VISIBLE);
        if (fragment.getActivity() != null)
        {
            Crouton.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.
                error_json_post_comment), Style.ALERT).show();
        }
        SessionPrefs.logVolleyError(volleyerror);
    }
}
