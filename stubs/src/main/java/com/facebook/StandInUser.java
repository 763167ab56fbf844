// Stand-in for the Facebook Android SDK 4.7.0 (sign-in: Facebook Login + Graph /me, /me/friends), not served here.
package com.facebook;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Not an SDK class: reads the stand-in Facebook user, from the file named by the system property
 * seemou.facebook.data if it is set, else from the classpath resource facebook-user.json.
 */
public final class StandInUser {

	public static JSONObject load() throws IOException, JSONException {
		String path = System.getProperty("seemou.facebook.data");
		InputStream in = path != null ? new FileInputStream(path)
				: StandInUser.class.getClassLoader().getResourceAsStream("facebook-user.json");
		if (in == null) {
			throw new IOException("facebook-user.json is not on the classpath and seemou.facebook.data is not set");
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return new JSONObject(out.toString("UTF-8"));
		} finally {
			in.close();
		}
	}
}
