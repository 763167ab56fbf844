// Stand-in for android-styled-dialogs 1.2.0 (eu.inmite.android.lib:android-styled-dialogs), not served here.
package eu.inmite.android.lib.dialogs;

/**
 * Hears the buttons of a SimpleDialogFragment; each method gets the dialog's request code.
 */
public interface ISimpleDialogListener {

	void onPositiveButtonClicked(int requestCode);

	void onNegativeButtonClicked(int requestCode);

	void onNeutralButtonClicked(int requestCode);
}
