// Stand-in for android-styled-dialogs 1.2.0 (eu.inmite.android.lib:android-styled-dialogs), not served here:
// a plain AlertDialog with a message and two buttons.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class SimpleDialogFragment extends DialogFragment {

	private static final String ARG_MESSAGE = "message";
	private static final String ARG_POSITIVE_BUTTON = "positive_button";
	private static final String ARG_NEGATIVE_BUTTON = "negative_button";
	private static final String ARG_REQUEST_CODE = "request_code";

	/**
	 * The context is ignored in this stub, unlike the library, which hands it to the builder.
	 */
	public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
		return new SimpleDialogBuilder(fragmentManager);
	}

	/**
	 * Unlike the library's styled dialog, this is a plain AlertDialog with no title or neutral
	 * button, so onNeutralButtonClicked is never called from this stub.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(args.getCharSequence(ARG_MESSAGE));
		if (args.getString(ARG_POSITIVE_BUTTON) != null) {
			builder.setPositiveButton(args.getString(ARG_POSITIVE_BUTTON), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ISimpleDialogListener listener = getDialogListener();
					if (listener != null) {
						listener.onPositiveButtonClicked(getRequestCode());
					}
					dismiss();
				}
			});
		}
		if (args.getString(ARG_NEGATIVE_BUTTON) != null) {
			builder.setNegativeButton(args.getString(ARG_NEGATIVE_BUTTON), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ISimpleDialogListener listener = getDialogListener();
					if (listener != null) {
						listener.onNegativeButtonClicked(getRequestCode());
					}
					dismiss();
				}
			});
		}
		return builder.create();
	}

	// The target fragment hears the dialog if it implements the listener, else the activity if it does.
	private ISimpleDialogListener getDialogListener() {
		Fragment targetFragment = getTargetFragment();
		if (targetFragment instanceof ISimpleDialogListener) {
			return (ISimpleDialogListener) targetFragment;
		}
		if (getActivity() instanceof ISimpleDialogListener) {
			return (ISimpleDialogListener) getActivity();
		}
		return null;
	}

	private int getRequestCode() {
		return getArguments().getInt(ARG_REQUEST_CODE);
	}

	public static class SimpleDialogBuilder {

		private final FragmentManager fragmentManager;
		private final Bundle args = new Bundle();
		private String tag = "simple_dialog";

		SimpleDialogBuilder(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public SimpleDialogBuilder setMessage(CharSequence message) {
			args.putCharSequence(ARG_MESSAGE, message);
			return this;
		}

		public SimpleDialogBuilder setPositiveButtonText(String text) {
			args.putString(ARG_POSITIVE_BUTTON, text);
			return this;
		}

		public SimpleDialogBuilder setNegativeButtonText(String text) {
			args.putString(ARG_NEGATIVE_BUTTON, text);
			return this;
		}

		public SimpleDialogBuilder setRequestCode(int requestCode) {
			args.putInt(ARG_REQUEST_CODE, requestCode);
			return this;
		}

		public SimpleDialogBuilder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public DialogFragment show() {
			SimpleDialogFragment fragment = new SimpleDialogFragment();
			fragment.setArguments(args);
			fragment.show(fragmentManager, tag);
			return fragment;
		}
	}
}
