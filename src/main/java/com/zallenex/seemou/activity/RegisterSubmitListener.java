/*
 * Checks the registration form in a fixed order: phone, email, password, confirmation, match,
 * password length, first name, last name, gender, state, then terms. The first failing check marks
 * its field or shows an alert and stops. When all checks pass, the values go to the activity's
 * sendRegistration.
 */
package com.zallenex.seemou.activity;

import android.view.View;

import com.zallenex.seemou.R;

import java.util.regex.Matcher;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Validates the registration form one field at a time and submits only when every check passes; at
 * most one field or alert shows an error per click.
 */
class RegisterSubmitListener implements View.OnClickListener {
	final RegisterV2Activity registerActivity;
	
	RegisterSubmitListener(RegisterV2Activity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Reset errors.
		registerActivity.emailEdit.setError(null);
		// Clearing every field first means only the check that fails on this click leaves a
		// visible error.
		registerActivity.lastNameEdit.setError(null);
		registerActivity.firstNameEdit.setError(null);
		registerActivity.passwordEdit.setError(null);
		registerActivity.confirmPasswordEdit.setError(null);
		registerActivity.phoneEdit.setError(null);
		registerActivity.refPhoneEdit.setError(null);
		
		// perform validation at UI layer
		String phone = registerActivity.phoneEdit.getText()
				.toString().trim();
		// The phone is trimmed, so input of only spaces counts as empty, and the trimmed value is
		// the one submitted.
		if (phone.equals("")) {
			registerActivity.phoneEdit
					.setError(registerActivity
							.getString(R.string.error_generic_empty));

		} else {
			// Input shorter than two characters is compared whole, so "6" fails, while
			// "60123456789" gives "60" and passes. Only the prefix is checked, not the length or
			// the characters that follow.
			String phoneFirst2Char = phone.length() >= 2 ? phone.substring(0, 2) : phone;
			if (!phoneFirst2Char.equals("60")) {
				registerActivity.phoneEdit
						.setError("Phone number must start with 60");
			} else {
				// The email, passwords and names are not trimmed, so leading or trailing spaces
				// are kept and can make the email pattern fail.
				String email = registerActivity.emailEdit.getText()
						.toString();
				if (email.equals("")) {
					registerActivity.emailEdit
							.setError(registerActivity
									.getString(R.string.error_generic_empty));
				} else {
					// Check for a valid email address.
					Matcher matcher = RegisterV2Activity.EMAIL_PATTERN.matcher(email);
					if (!matcher.matches()) {
						registerActivity.emailEdit
								.setError(registerActivity
										.getString(R.string.error_email_format));
					} else {

						String pass = registerActivity.passwordEdit.getText()
								.toString();
						if (pass.equals("")) {
							registerActivity.passwordEdit
									.setError(registerActivity
											.getString(R.string.error_generic_empty));
						} else {
							String passRe = registerActivity.confirmPasswordEdit
									.getText().toString();
							if (passRe.equals("")) {
								registerActivity.confirmPasswordEdit
										.setError(registerActivity
												.getString(R.string.error_generic_empty));
							} else {
								// A mismatch is reported on the password field, not the
								// confirmation field. The length rule is reached only once both
								// entries agree, so "abc" typed in both fields shows the length
								// error.
								if (!passRe.equals(pass)) {
									registerActivity.passwordEdit
											.setError(registerActivity
													.getString(R.string.error_password_not_equal));
								} else {
									// password length is at least 6 characters
									if (pass.length() < 6) {
										registerActivity.passwordEdit
												.setError(registerActivity
														.getString(R.string.error_password_length));
									} else {
										// first name
										String fname = registerActivity.firstNameEdit
												.getText().toString();
										// The first and last names only need to be non-empty; a
										// name of only spaces passes.
										if (fname.equals("")) {
											registerActivity.firstNameEdit
													.setError(registerActivity
															.getString(R.string.error_generic_empty));
										} else {
											// last name
											String lname = registerActivity.lastNameEdit
													.getText().toString();
											if (lname.equals("")) {
												registerActivity.lastNameEdit
														.setError(registerActivity
																.getString(R.string.error_generic_empty));

											} else {
												// Position 0 is treated as no choice; position 1
												// sends "male" and any later position sends
												// "female". The state spinner below treats position
												// 0 the same way.
												if (registerActivity.genderSpinner
														.getSelectedItemPosition() == 0) {
													Crouton.makeText(
																	registerActivity,
																	registerActivity
																			.getString(R.string.error_gender),
																	Style.ALERT)
															.show();
												} else {

													String gender = (registerActivity.genderSpinner
															.getSelectedItemPosition()) == 1 ? "male"
															: "female";

													// get selected "State"
													if (registerActivity.stateSpinner
															.getSelectedItemPosition() == 0) {
														Crouton.makeText(
																		registerActivity,
																		registerActivity
																				.getString(R.string.error_state),
																		Style.ALERT)
																.show();
													} else {

														// The terms box is checked last, so its alert
														// appears only when every field above is valid.
														if (!registerActivity.termsCheckBox
																.isChecked()) {
															Crouton.makeText(
																			registerActivity,
																			"Please agree to the terms and condition",
																			Style.ALERT)
																	.show();
														} else {

															// The selected position indexes
															// filter_state_array_en directly, so that array must
															// list its entries in the same order as the spinner.
															String[] array = registerActivity
																	.getResources()
																	.getStringArray(
																			R.array.filter_state_array_en);

															String userState = array[registerActivity.stateSpinner
																	.getSelectedItemPosition()];

															// The referral field is optional, and an empty
															// trimmed value is passed on unchanged.
															String uplineCode = registerActivity.refPhoneEdit.getText().toString().trim();
															// Both password entries are sent; at this point they
															// are known to be equal and at least 6 characters
															// long.
															registerActivity.sendRegistration(
																			email,
																			pass,
																			passRe,
																			fname,
																			lname,
																			gender,
																			userState,
																			phone,
																			uplineCode);
														}
													}
												}
											}
										}
									}

								}

							}

						}
					}
				}
			}
		}
	}
}
