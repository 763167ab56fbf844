package com.zallenex.seemou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.zallenex.seemou.R;

/**
 * Dialog asking whether to grab a reward; yes passes the action back to the target fragment.
 */
public class GrabRewardDialogFragment extends DialogFragment {

	public static GrabRewardDialogFragment newInstance() {
    return new GrabRewardDialogFragment();
  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Builds the dialog asking to grab the reward.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		LayoutInflater inflater = getActivity().getLayoutInflater();
		// A null parent is passed because the dialog sets the view's parent.
		View view = inflater.inflate(R.layout.fragment_pref_grab_reward, null);

		// set layout
		builder.setView(view);

		// Add action buttons
		builder.setPositiveButton(getString(R.string.exit_yes),
				new GrabRewardConfirmListener(this));
		// The negative button only closes the dialog.
		builder.setNegativeButton(getString(R.string.exit_no),
				new GrabRewardCancelListener(this));

		// Create the AlertDialog object and return it
		return builder.create();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
	}
}
