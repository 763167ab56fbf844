/*
 * Robolectric tests of the account screens against the in-process API server. They cover
 * registration with TAC verification, login errors, TAC resend and verify for an unactivated user,
 * Facebook linking from settings, password reset, logout and GCM registration. Each test drives
 * views through AppTestBase's helpers and waits for Volley replies with waitFor. It then checks
 * both what the screens show and what the server's tables and the session preferences hold.
 */
package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.zallenex.seemou.activity.GcmRegistrar;
import com.zallenex.seemou.activity.LoginEmailActivity;
import com.zallenex.seemou.activity.MainActivity;
import com.zallenex.seemou.activity.MergeFacebookActivity;
import com.zallenex.seemou.activity.RegisterV2Activity;
import com.zallenex.seemou.activity.TacVerificationActivity;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class AccountTest extends AppTestBase {

	/** Waits for a Crouton with the text, then drops it so that the next one shows at once. */
	private static void crouton(final Activity activity, final String text) throws Exception {
		waitFor(() -> texts(activity.getWindow().getDecorView()).contains(text));
		Crouton.clearCroutonsForActivity(activity);
	}

	/**
	 * Each call builds a new login activity and returns it, so the caller can check the field
	 * error or Crouton shown on that instance.
	 */
	private static LoginEmailActivity submitLogin(String phone, String password) {
		LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
		type(login, R.id.email, phone);
		type(login, R.id.password, password);
		click(login, R.id.email_sign_in_button);
		return login;
	}

	/**
	 * Returns null when the field carries no error, so assertEquals can compare with a plain
	 * string or null.
	 */
	private static String error(Activity activity, int id) {
		CharSequence error = ((EditText) activity.findViewById(id)).getError();
		return error == null ? null : error.toString();
	}

	/**
	 * Every field is filled each time and only phone and confirmation vary, so each call trips one
	 * rule. The test later reads spinner positions 2 and 4 back from the server as female and
	 * Kuala Lumpur.
	 */
	private static void submitRegister(RegisterV2Activity register, String phone, String confirmPassword) {
		type(register, R.id.edtNameFirst, "Erin");
		type(register, R.id.edtNameLast, "Lim");
		type(register, R.id.edtEmail, "Erin@example.com");
		type(register, R.id.edtPhone, phone);
		type(register, R.id.edtPassword, "erinpass");
		type(register, R.id.edtConfirmPassword, confirmPassword);
		((Spinner) register.findViewById(R.id.gender_spinner)).setSelection(2);
		((Spinner) register.findViewById(R.id.state_spinner)).setSelection(4);
		((CheckBox) register.findViewById(R.id.chkTerms)).setChecked(true);
		click(register, R.id.btnRegister);
	}

	@Test
	public void registerChecksFormThenSendsTac() throws Exception {
		LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
		click(login, R.id.tvRegister);
		final RegisterV2Activity register = next(login, RegisterV2Activity.class);

		// The confirmation lacks one letter, and the error is asserted with no wait, because the
		// check runs on the screen before any request.
		submitRegister(register, "60155566677", "erinpas");
		assertEquals("Passwords do not match", error(register, R.id.edtPassword));
		// A phone number the server already holds is refused with a Crouton.
		submitRegister(register, "60123456789", "erinpass");
		crouton(register, "User phone already exists");
		// A new number passes, so the register screen finishes and starts TAC verification.
		submitRegister(register, "60155566677", "erinpass");
		waitFor(() -> register.isFinishing());

		final TacVerificationActivity tac = next(register, TacVerificationActivity.class);
		final String userId = app().getLoginUserId();
		waitFor(() -> texts(tac.getWindow().getDecorView()).contains("Verification sent to 60155566677"));
		// The server holds a TAC for the new user, yet the session is not logged in until the TAC
		// is entered.
		assertNotNull(server.lastTac(userId));
		JSONObject user = serverRow("users", "id", userId);
		assertEquals("female", user.getString("gender"));
		assertEquals("Kuala Lumpur", user.getString("state"));
		assertEquals("Erin@example.com", user.getString("email"));
		assertFalse(SessionPrefs.isLoggedIn(app()));

		type(tac, R.id.edtTacNumber, server.lastTac(userId));
		click(tac, R.id.btnSubmit);
		waitFor(() -> tac.isFinishing());
		// Submitting the right TAC stores the user's key_id in the session preferences.
		assertEquals(user.getString("key_id"), SessionPrefs.getStringPref(app(), "LOGIN_KEY_ID"));
	}

	@Test
	public void loginRejectsBadNumberAndWrongPassword() throws Exception {
		// A number that does not start with 60 is flagged on the field at once.
		LoginEmailActivity login = submitLogin("0123456789", "secret123");
		assertEquals("Phone number must start with 60", error(login, R.id.email));

		// Both a wrong password and an unknown number end in the same Crouton; the activity stays
		// open and no user id is stored.
		login = submitLogin("60123456789", "secret124");
		crouton(login, "Username or Password is incorrect");
		login = submitLogin("60100000000", "secret123");
		crouton(login, "Username or Password is incorrect");
		assertFalse(login.isFinishing());
		assertEquals("", app().getLoginUserId());
	}

	@Test
	public void unactivatedLoginVerifiesTac() throws Exception {
		// User 3 is not activated, so a correct login leads to TAC verification instead of the
		// main screen.
		final LoginEmailActivity login = submitLogin("60111222333", "letmein99");
		waitFor(() -> login.isFinishing());
		final TacVerificationActivity tacScreen = next(login, TacVerificationActivity.class);
		// No TAC exists until the user asks for one with resend.
		assertNull(server.lastTac("3"));
		assertFalse(SessionPrefs.isLoggedIn(app()));

		click(tacScreen, R.id.tvResend);
		waitFor(() -> server.lastTac("3") != null
				&& texts(tacScreen.getWindow().getDecorView()).contains("Verification sent to 60111222333"));
		String tac = server.lastTac("3");
		// A second resend at once is refused with the five-minute message, and the stored TAC does
		// not change.
		click(tacScreen, R.id.tvResend);
		crouton(tacScreen, "Please wait 5 minutes before requesting a new TAC");
		assertEquals(tac, server.lastTac("3"));

		// Appending a digit gives a wrong code, which is refused before the right one is entered.
		type(tacScreen, R.id.edtTacNumber, tac + "9");
		click(tacScreen, R.id.btnSubmit);
		crouton(tacScreen, "TAC mismatched, please try again");
		type(tacScreen, R.id.edtTacNumber, tac);
		click(tacScreen, R.id.btnSubmit);
		waitFor(() -> tacScreen.isFinishing());

		// After verification, the merge screen is shown; skipping it reaches the main screen,
		// logged in and with user 3 activated on the server.
		MergeFacebookActivity merge = next(tacScreen, MergeFacebookActivity.class);
		click(merge, R.id.btnSkip);
		next(merge, MainActivity.class);
		assertTrue(SessionPrefs.isLoggedIn(app()));
		assertEquals(serverRow("users", "id", "3").getString("key_id"), SessionPrefs.getStringPref(app(), "LOGIN_KEY_ID"));
		assertTrue(serverRow("users", "id", "3").getBoolean("activated"));
	}

	@Test
	public void settingsLinksFacebook() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		// Drawer row 9 is the settings screen.
		Fragment settings = drawer(main, 9);
		assertTrue(texts(settings.getView()).contains("Not connected yet"));
		settings.getView().findViewById(R.id.rlFB).performClick();
		final MergeFacebookActivity merge = next(main, MergeFacebookActivity.class);
		assertTrue(merge.getIntent().getBooleanExtra("FROM_SETTINGS", false));

		click(merge, R.id.btnFacebookLogin);
		waitFor(() -> merge.isFinishing());
		MainActivity linked = next(merge, MainActivity.class);
		// After linking, the server row, the stored Facebook id and the secret key agree, and a
		// new main screen shows the row as Connected.
		assertEquals("100000000000001", serverRow("users", "id", "1").getString("facebook_id"));
		assertEquals("100000000000001", SessionPrefs.getStringPref(app(), "LOGIN_FB_ID"));
		assertEquals(serverRow("users", "id", "1").getString("key"), SessionPrefs.getSecretKey(app()));
		assertTrue(texts(drawer(linked, 9).getView()).contains("Connected"));
	}

	@Test
	public void forgotPasswordAnswersUnknownAndKnownEmail() throws Exception {
		LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
		// In three cases, an empty email gets a field error and the test closes the dialog itself;
		// unknown and known emails each close the dialog with their own toast.
		String[] emails = { "", "nobody@example.com", "aina@example.com" };
		String[] toasts = { null, "Unable to reset password. Please try again.", "Your new password has been sent" };
		for (int i = 0; i < emails.length; i++) {
			click(login, R.id.tvForgotPassword);
			// A condition that is already true idles the looper once, so the dialog's fragment
			// transaction runs before findFragmentByTag.
			waitFor(() -> true);
			final DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("dialog");
			EditText email = (EditText) dialog.getDialog().findViewById(R.id.etEmail);
			email.setText(emails[i]);
			((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			if (toasts[i] == null) {
				assertEquals("Please key in your email", email.getError().toString());
				dialog.dismiss();
			} else {
				waitFor(() -> !dialog.isAdded());
				assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			}
		}
	}

	@Test
	public void logoutEndsSessionAndShowsLogin() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		// The old key is kept so that the test can show that logout makes the server give the user
		// a new key.
		String oldKey = SessionPrefs.getSecretKey(app());
		drawer(main, 9).getView().findViewById(R.id.rlLogout).performClick();
		waitFor(() -> true);
		DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("custom-tag");
		assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("Are you sure you want to log out?"));
		((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> main.isFinishing());

		LoginEmailActivity login = next(main, LoginEmailActivity.class);
		assertTrue(login.findViewById(R.id.email_sign_in_button).isShown());
		assertEquals("", app().getLoginUserId());
		assertNotEquals(oldKey, serverRow("users", "id", "1").getString("key"));
		// Logout also clears the user's GCM id on the server.
		assertEquals("", serverRow("users", "id", "1").getString("gcm_id"));
	}

	@Test
	public void gcmIdReachesServerAfterLogin() throws Exception {
		final MainActivity main = loginAs("60123456789", "secret123");
		// Registration reaches the server only some time after login, so the test waits for a
		// non-empty gcm_id, then checks it against the id that GcmRegistrar stored.
		waitFor(() -> !serverRow("users", "id", "1").optString("gcm_id").isEmpty());
		assertEquals("stand-in-gcm:com.zallenex.seemou:000000000000", serverRow("users", "id", "1").getString("gcm_id"));
		assertEquals(serverRow("users", "id", "1").getString("gcm_id"), GcmRegistrar.getRegistrationId(main));
	}
}
