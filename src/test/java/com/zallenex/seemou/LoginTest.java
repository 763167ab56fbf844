/*
 * Logs in by phone and password, then checks the stored user id, that the user's name reaches the
 * main window, and that drawer row 6 yields an InboxFragment.
 */
package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zallenex.seemou.activity.MainActivity;
import com.zallenex.seemou.fragment.InboxFragment;

import org.junit.Test;

public class LoginTest extends AppTestBase {

	@Test
	public void phoneAndPasswordOpenMain() throws Exception {
		MainActivity main = loginAs("60123456789", "secret123");
		assertEquals("1", app().getLoginUserId());
		waitFor(() -> texts(main.getWindow().getDecorView()).contains("Aina"));
		assertTrue(drawer(main, 6) instanceof InboxFragment);
	}
}
