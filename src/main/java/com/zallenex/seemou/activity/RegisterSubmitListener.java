package com.zallenex.seemou.activity;

import android.view.View;

import com.zallenex.seemou.R;

import java.util.regex.Matcher;

/**
 * Validates the registration form one field at a time and submits only when every check passes; at
 * most one field or toast shows an error per click.
 */
class RegisterSubmitListener implements View.OnClickListener {
	final RegisterV2Activity registerActivity;
	
	RegisterSubmitListener(RegisterV2Activity registerActivity) {
		this.registerActivity = registerActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Reset errors.
		registerActivity.emailInput.setError(null);
		registerActivity.lastNameInput.setError(null);
		registerActivity.firstNameInput.setError(null);
		registerActivity.passwordInput.setError(null);
		registerActivity.confirmPasswordInput.setError(null);
		registerActivity.phoneInput.setError(null);
		registerActivity.uplineCodeInput.setError(null);
		
		// perform validation at UI layer
		String phone = registerActivity.phoneInput.getText()
				.toString().trim();
		if (phone.equals("")) {
			registerActivity.phoneInput
					.setError(registerActivity
							.getString(R.string.error_generic_empty));

		} else {
			// Inputs shorter than two characters are compared whole, so "6" fails the prefix check
			// rather than throwing from substring.
			String phoneFirst2Char = phone.length() >= 2 ? phone.substring(0, 2) : phone;
			// The phone must begin with "60"; for example "60123456789" passes and "0123456789"
			// does not.
			if (!phoneFirst2Char.equals("60")) {
				registerActivity.phoneInput
						.setError("Phone number must start with 60");
			} else {
				String email = registerActivity.emailInput.getText()
						.toString();
				if (email.equals("")) {
					registerActivity.emailInput
							.setError(registerActivity
									.getString(R.string.error_generic_empty));
				} else {
					// Check for a valid email address.
					Matcher matcher = RegisterV2Activity.EMAIL_PATTERN.matcher(email);
					if (!matcher.matches()) {
						registerActivity.emailInput
								.setError(registerActivity
										.getString(R.string.error_email_format));
					} else {

						String pass = registerActivity.passwordInput.getText()
								.toString();
						if (pass.equals("")) {
							registerActivity.passwordInput
									.setError(registerActivity
											.getString(R.string.error_generic_empty));
						} else {
							String passRe = registerActivity.confirmPasswordInput
									.getText().toString();
							if (passRe.equals("")) {
								registerActivity.confirmPasswordInput
										.setError(registerActivity
												.getString(R.string.error_generic_empty));
							} else {
								// The mismatch error goes on the password field, not on the
								// confirmation field.
								if (!passRe.equals(pass)) {
									registerActivity.passwordInput
											.setError(registerActivity
													.getString(R.string.error_password_not_equal));
								} else {
									// password length is at least 6 characters
									if (pass.length() < 6) {
										registerActivity.passwordInput
												.setError(registerActivity
														.getString(R.string.error_password_length));
									} else {
										// first name
										String fname = registerActivity.firstNameInput
												.getText().toString();
										if (fname.equals("")) {
											registerActivity.firstNameInput
													.setError(registerActivity
															.getString(R.string.error_generic_empty));
										} else {
											// last name
											String lname = registerActivity.lastNameInput
													.getText().toString();
											if (lname.equals("")) {
												registerActivity.lastNameInput
														.setError(registerActivity
																.getString(R.string.error_generic_empty));

											} else {
												// Position 0 of the gender spinner is treated as
												// "nothing chosen".
												if (registerActivity.genderSpinner
														.getSelectedItemPosition() == 0) {
													a.a.a.a.a.d.a(
																	registerActivity,
																	registerActivity
																			.getString(R.string.error_gender),
																	a.a.a.a.a.i.a_3)
															.b();
												} else {

													// Position 1 maps to "male"; every other position
													// above 0 maps to "female".
													String gender = (registerActivity.genderSpinner
															.getSelectedItemPosition()) == 1 ? "male"
															: "female";

													// get selected "State"
													if (registerActivity.stateSpinner
															.getSelectedItemPosition() == 0) {
														a.a.a.a.a.d.a(
																		registerActivity,
																		registerActivity
																				.getString(R.string.error_state),
																		a.a.a.a.a.i.a_3)
																.b();
													} else {

														if (!registerActivity.termsCheckBox
																.isChecked()) {
															a.a.a.a.a.d.a(
																			registerActivity,
																			"Please agree to the terms and condition",
																			a.a.a.a.a.i.a_3)
																	.b();
														} else {

															// The state name is read by spinner position from
															// this array, so the array must list its entries in
															// the same order as the spinner, including the entry
															// at position 0.
															String[] array = registerActivity
																	.getResources()
																	.getStringArray(
																			R.array.filter_state_array_en);

															String userState = array[registerActivity.stateSpinner
																	.getSelectedItemPosition()];

															String uplineCode = registerActivity.uplineCodeInput.getText().toString().trim();
															registerActivity.makeJsonObjReqRegister(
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
