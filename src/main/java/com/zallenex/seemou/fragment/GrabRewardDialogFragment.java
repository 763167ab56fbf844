package com.zallenex.seemou.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zallenex.seemou.R;

/**
 * Dialog asking whether to grab a reward; yes passes the action back to the target fragment.
 */
public class GrabRewardDialogFragment extends android.support.v4.app.w {

	public static GrabRewardDialogFragment newInstance() {
    GrabRewardDialogFragment fragment = new GrabRewardDialogFragment();
    return fragment;
  }

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}

	/**
	 * Builds the dialog asking to grab the reward.
	 */
	@Override
	public Dialog c(Bundle savedInstanceState) {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(l());

		LayoutInflater inflater = l().getLayoutInflater();
		// A null parent is passed because the dialog sets the view's parent.
		View view = inflater.inflate(R.layout.fragment_pref_grab_reward, null);

		// set layout
		builder.setView(view);

		// Add action buttons
		builder.setPositiveButton(a(R.string.exit_yes),
				new PositiveClickListener(this));
		// The negative button only closes the dialog.
		builder.setNegativeButton(a(R.string.exit_no),
				new NegativeClickListener(this));

		// Create the AlertDialog object and return it
		return builder.create();
	}

	@Override
	public void e(Bundle savedInstanceState) {

		super.e(savedInstanceState);
	}
}
