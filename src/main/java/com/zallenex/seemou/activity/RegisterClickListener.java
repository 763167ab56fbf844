/*
 * Validates the registration form on a button click, checking fields in a fixed order: email,
 * password, confirmation, first name, last name, gender, then state. It stops at the first
 * failure, either by setting an error on that field or by showing an alert. Only when every check
 * passes does it call the activity's sendRegistration.
 */
package com.zallenex.seemou.activity;

import android.view.View;

import com.zallenex.seemou.R;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class RegisterClickListener implements View.OnClickListener {

	final RegisterActivity registerActivity;

	RegisterClickListener(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void onClick(View v) {

		// Earlier errors are cleared first, so only the current failure is marked.
		registerActivity.emailEdit.setError(null);
		registerActivity.lastNameEdit.setError(null);
		registerActivity.firstNameEdit.setError(null);
		registerActivity.passwordEdit.setError(null);
		registerActivity.confirmPasswordEdit.setError(null);

		String emailString = registerActivity.emailEdit.getText().toString();

		// An empty address gets the empty-field message; a non-empty one must then match the
		// activity's case-insensitive email pattern.
		if (emailString.equals("")) {
			registerActivity.emailEdit.setError(registerActivity
					.getString(R.string.error_generic_empty));
		} else if (!RegisterActivity.EMAIL_PATTERN.matcher(emailString).matches()) {

			registerActivity.emailEdit.setError(registerActivity
					.getString(R.string.error_email_format));
		} else {

			String passwordString = registerActivity.passwordEdit.getText()
					.toString();
			if (passwordString.equals("")) {

				registerActivity.passwordEdit.setError(registerActivity
						.getString(R.string.error_generic_empty));
			} else {

				String confirmPasswordString = registerActivity.confirmPasswordEdit
						.getText().toString();

				if (confirmPasswordString.equals("")) {

					registerActivity.confirmPasswordEdit
							.setError(registerActivity
									.getString(R.string.error_generic_empty));
				} else if (!confirmPasswordString.equals(passwordString)) {

					// A mismatch is reported on the password field, not on the confirmation field.
					registerActivity.passwordEdit.setError(registerActivity
							.getString(R.string.error_password_not_equal));
				} else if (passwordString.length() < 6) {

					registerActivity.passwordEdit.setError(registerActivity
							.getString(R.string.error_password_length));

				} else {

					String firstNameString = registerActivity.firstNameEdit
							.getText().toString();
					if (firstNameString.equals("")) {

						registerActivity.firstNameEdit
								.setError(registerActivity
										.getString(R.string.error_generic_empty));
					} else {

						String lastNameString = registerActivity.lastNameEdit
								.getText().toString();
						if (lastNameString.equals("")) {

							registerActivity.lastNameEdit
									.setError(registerActivity
											.getString(R.string.error_generic_empty));
						} else if (registerActivity.genderSpinner
								.getSelectedItemPosition() == 0) {
							// Gender and state use an alert instead of a field error, because
							// position 0 of each spinner counts as no selection.
							Crouton.makeText(
									registerActivity,
									registerActivity
											.getString(R.string.error_gender),
									Style.ALERT).show();
						} else {

							// Position 1 maps to male, and every other position above 0 maps to
							// female; for example, position 2 gives female.
							String genderString = registerActivity.genderSpinner
									.getSelectedItemPosition() == 1 ? "male"
									: "female";

							if (registerActivity.stateSpinner
									.getSelectedItemPosition() == 0) {
								Crouton.makeText(
										registerActivity,
										registerActivity
												.getString(R.string.error_state),
										Style.ALERT).show();
							} else {

								// The on-screen position indexes a different array,
								// filter_state_array_en, so that array must line up with
								// state_array entry for entry; for example, position 3 on screen
								// sends element 3 of the filter array.
								String stateString = registerActivity
										.getResources().getStringArray(
												R.array.filter_state_array_en)[registerActivity.stateSpinner
										.getSelectedItemPosition()];

								// All values are sent exactly as typed, without trimming.
								registerActivity.sendRegistration(emailString,
										passwordString,
										confirmPasswordString,
										firstNameString, lastNameString,
										genderString, stateString);
							}

						}
					}
				}
			}

		}
	}

}
