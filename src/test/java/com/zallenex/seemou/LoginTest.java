package com.zallenex.seemou;

import static org.junit.Assert.assertEquals;

import com.zallenex.seemou.activity.LoginEmailActivity;
import com.zallenex.seemou.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTestBase {

	@Test
	public void phoneAndPasswordOpenMain() throws Exception {
		final LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
		type(login, R.id.email, "60123456789");
		type(login, R.id.password, "secret123");
		click(login, R.id.email_sign_in_button);
		waitFor(() -> login.isFinishing());
		MainActivity main = next(login, MainActivity.class);
		assertEquals("1", app().getLoginUserId());
		waitFor(() -> texts(main.getWindow().getDecorView()).contains("Aina"));
		System.out.println(texts(main.getWindow().getDecorView()));
	}
}
