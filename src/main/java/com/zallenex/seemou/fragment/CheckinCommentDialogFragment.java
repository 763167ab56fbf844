package com.zallenex.seemou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;

/**
 * Event check in comment dialog
 */
public class CheckinCommentDialogFragment extends DialogFragment {
    private SeemouApp app;
    private String eventId;

    EditText commentEditText;
    CheckBox shareFbCheckBox;
    private ProgressBar progressBar;

    /**
     * The id is stored under "event_id", the same key read back when the fragment is created.
     */
    public static CheckinCommentDialogFragment newInstance(String id) {
        CheckinCommentDialogFragment f = new CheckinCommentDialogFragment();
        Bundle args = new Bundle();
        args.putString("event_id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        app = (SeemouApp) getActivity().getApplicationContext();
        if (getArguments() != null) {
            eventId = getArguments().getString("event_id");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.fragment_event_checkin_comment_dialog, null);
        commentEditText = (EditText) view.findViewById(R.id.edtComment);
        shareFbCheckBox = (CheckBox) view.findViewById(R.id.chkShareFb);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

        // Restores text typed before the dialog was rebuilt, using the key written in onSaveInstanceState(Bundle).
        if (savedInstanceState != null
                && savedInstanceState.containsKey("KEY_SAVE_COMMENT_VALUE")){
            commentEditText.setText(savedInstanceState.getString("KEY_SAVE_COMMENT_VALUE"));
        }

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view);
        // The confirm listener reads the comment and checkbox fields assigned above.
        builder.setPositiveButton(getString(R.string.button_checkin_small), new CheckinConfirmListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new CheckinCommentCancelClickListener(this));

        // Create the AlertDialog object and return it
        return builder.create();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current comment so a rebuilt dialog shows the same text.
        outState.putString("KEY_SAVE_COMMENT_VALUE", commentEditText.getText().toString());

        super.onSaveInstanceState(outState);
    }


}
