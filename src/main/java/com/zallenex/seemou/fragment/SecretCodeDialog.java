/*
 * Shows a dialog where the user types a secret code by hand. onCreateDialog builds an AlertDialog
 * from the layout and keeps the text field for the listeners. onStart then replaces the submit
 * button's click handling with SecretCodeSubmitListener, which rejects an empty code and otherwise
 * passes it to the target fragment. The cancel button closes the dialog without submitting.
 */
package com.zallenex.seemou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;

/**
 * Secret Code Dialog
 */
public class SecretCodeDialog extends DialogFragment {

    private SeemouApp app;

    private ProgressBar progressBar;

    /**
     * Package-visible so SecretCodeSubmitListener can read the entered text and set an error on
     * it; assigned in onCreateDialog.
     */
    EditText secretCodeInput;

    public static SecretCodeDialog newInstance() {

        return new SecretCodeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (SeemouApp) getActivity().getApplicationContext();
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.fragment_secret_code_dialog, null);

        secretCodeInput = (EditText) view.findViewById(R.id.etSecretCode);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

        builder.setView(view);
        builder.setTitle(getString(R.string.manual_key_in));

        // Supplying the button here makes the AlertDialog create it, so onStart can look it up
        // with getButton.
        builder.setPositiveButton(getActivity().getString(R.string.submit), new SecretCodePositiveListener(this));

        builder.setNegativeButton(getString(R.string.cancel), new SecretCodeCancelListener(this));

        return builder.create();
    }

    @Override
    public void onStart() { // The submit button only closes the dialog once a code is entered

        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {

            // AlertDialog's buttons can be fetched once the dialog has been shown, which the
            // DialogFragment has done by onStart; that is why the listener is swapped here and not
            // in onCreateDialog.
            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new SecretCodeSubmitListener(this));

        }
    }

    @Override
    public void onSaveInstanceState (Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

}
