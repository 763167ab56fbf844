/*
 * Shows a dialog titled with the outlet name saved under REDEEM_STATUS_OUTLET_NAME, with rate,
 * comment and cancel buttons. Building the dialog clears the REDEEM_STATUS flag, so the flag is
 * reset each time the dialog is created. The positive and neutral buttons get placeholder
 * listeners in onCreateDialog and are rewired in onStart to RateOutletClickListener and
 * CommentOutletClickListener, set directly on the buttons so a tap does not dismiss the dialog.
 * Cancel keeps the builder's normal dismiss path.
 */
package com.zallenex.seemou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;

public class AskToRateCommentDialogFragment extends DialogFragment
{
    private SeemouApp app;
    private TextView rateCommentView;
    private TextView titleView;

    public static AskToRateCommentDialogFragment newInstance()
    {
        return new AskToRateCommentDialogFragment();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        app = (SeemouApp)getActivity().getApplicationContext();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // A null root is passed because the AlertDialog supplies the parent once the view is
        // handed over with setView.
        View view = inflater.inflate(R.layout.fragment_ask_to_rate_comment_dialog, null);
        rateCommentView = (TextView) view.findViewById(R.id.tvRateComment);
        titleView = (TextView) view.findViewById(R.id.tvTitle);

        String outlet_name = SessionPrefs.getStringPref(getActivity(), "REDEEM_STATUS_OUTLET_NAME");
        titleView.setText(outlet_name);

        // Reset the value.
        SessionPrefs.putBooleanPref(getActivity(), "REDEEM_STATUS", false);

        builder.setView(view);

        // Add action buttons
        builder.setPositiveButton(getActivity().getString(R.string.rate_outlet),
                new NoOpClickListener(this));
        builder.setNeutralButton(getActivity().getString(R.string.comment),
                new NoOpClickListener(this));
        // Only the negative button keeps its builder listener, so tapping it runs
        // RateCommentCancelClickListener and then dismisses the dialog.
        builder.setNegativeButton(getString(R.string.cancel),
                new RateCommentCancelClickListener(this));
        return builder.create();
    }

    @Override
    public void onStart()
    {
        super.onStart();

        //Override the onclick listeners.  Otherwise onclick of the positive and neutral buttons will close the dialog.
        AlertDialog d = (AlertDialog) getDialog();
        // getDialog() returns null when the fragment is not being shown as a dialog, so the
        // rewiring is skipped then.
        if (d!=null)
        {
            // These calls come after super.onStart(), where DialogFragment shows its dialog; the
            // AlertDialog buttons are available only once it is shown.
            d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RateOutletClickListener(this));
            d.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new CommentOutletClickListener(this));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
    }
}
