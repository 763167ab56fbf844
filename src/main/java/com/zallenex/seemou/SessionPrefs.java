/*
 * Stores the session and app settings as key/value pairs in one private preferences file, which
 * every accessor reopens through prefs(). Each write uses commit(), so the value is on disk before
 * the put method returns. hmacSha256 under the stored secret key produces the request tokens, and
 * clearLoginData drops the session keys. The location helpers read the newest last known fix and
 * never start location updates.
 */
package com.zallenex.seemou;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Session and settings storage in the "SHARED_PREF" preferences, plus the request signature.
 */
public class SessionPrefs {

	private static final String PREFS_NAME = "SHARED_PREF";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** A missing preference reads as an empty string. */
	public static String getStringPref(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static void putStringPref(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/**
	 * An absent boolean reads as false, and getIntPref reads an absent int as 0.
	 */
	public static boolean getBooleanPref(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	public static void putBooleanPref(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getIntPref(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	public static void putIntPref(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	/**
	 * The list is stored as one JSON array string. Returns null when nothing was ever saved:
	 * callers take null as "no preference yet" (all categories) and an empty list as "none
	 * selected".
	 */
	public static ArrayList<String> getStringListPref(Context context, String key) {
		// The null default is what tells an absent key apart from a stored empty array "[]".
		String stored = prefs(context).getString(key, null);
		if (stored == null) {
			return null;
		}
		ArrayList<String> list = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(stored);
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getString(i));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static void putStringListPref(Context context, String key, ArrayList<String> list) {
		JSONArray array = new JSONArray();
		for (String item : list) {
			array.put(item);
		}
		// Each item is stored as a JSON string, so ["a","b"] comes back from getStringListPref in
		// the same order.
		prefs(context).edit().putString(key, array.toString()).commit();
	}

	public static String getSecretKey(Context context) {
		return getStringPref(context, "LOGIN_SECRET_KEY");
	}

	/** Lower-case hex HMAC-SHA256 of data under key. */
	public static String hmacSha256(String key, String data) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
		byte[] digest = mac.doFinal(data.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// Masking with 0xff turns a signed byte such as -1 into 255, printed as "ff". The
			// 32-byte digest gives 64 hex characters.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static Double getLatitude(Context context) {
		Location location = getLastLocation(context);
		return location == null ? null : location.getLatitude();
	}

	public static Double getLongitude(Context context) {
		Location location = getLastLocation(context);
		return location == null ? null : location.getLongitude();
	}

	/** The newest last known fix of the enabled providers, or null without permission or fix. */
	private static Location getLastLocation(Context context) {
		// Either fine or coarse permission is enough; null comes back only when both are missing.
		if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return null;
		}
		Location best = null;
		try {
			// getProviders(true) lists enabled providers only. A provider with no cached fix
			// returns null and is skipped.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				// Keeps the fix with the latest timestamp, whatever its accuracy: with fixes at
				// times 1000 and 2000, the 2000 one wins.
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
		} catch (SecurityException e) {
			return null;
		}
		return best;
	}

	public static boolean isLoggedIn(Context context) {
		// A stored user id with NEED_TAC still true counts as signed out.
		return isNonEmpty(getStringPref(context, "LOGIN_USER_ID")) && !getBooleanPref(context, "NEED_TAC");
	}

	public static boolean isFacebookLinked(Context context) {
		return getBooleanPref(context, "LOGIN_FB");
	}

	public static boolean isNonEmpty(String text) {
		return text != null && text.length() > 0;
	}

	public static void logVolleyError(VolleyError error) {
		if (error == null) {
			return;
		}
		if (error.networkResponse != null) {
			// When there is a response, the status and body are logged, with the body bytes
			// decoded in the platform default charset.
			Log.e("SessionPrefs", "Volley error " + error.networkResponse.statusCode + ": "
					+ new String(error.networkResponse.data == null ? new byte[0] : error.networkResponse.data));
		} else {
			// With no response, for example a timeout, the error is logged with its stack trace.
			Log.e("SessionPrefs", "Volley error: " + error, error);
		}
	}

	/** Removes every LOGIN_* key and NEED_TAC (logout). */
	public static void clearLoginData(Context context) {
		SharedPreferences preferences = prefs(context);
		SharedPreferences.Editor editor = preferences.edit();
		// getAll() returns a snapshot, so removing keys through the editor while iterating is
		// allowed. Keys such as DONE_TUTORIAL and LANGUAGE_SELECTED are kept.
		for (String key : preferences.getAll().keySet()) {
			if (key.startsWith("LOGIN_")) {
				editor.remove(key);
			}
		}
		editor.remove("NEED_TAC");
		editor.commit();
	}
}
