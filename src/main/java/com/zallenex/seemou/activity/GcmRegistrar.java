/*
 * Keeps the GCM registration ID in a private preference file, together with the app version code
 * and an expiry time one week after the write. getRegistrationId returns the stored ID only while
 * the version is unchanged and the expiry has not passed. Otherwise it clears the entry and
 * returns an empty string, which tells the caller to register again. Every write, including a
 * clear, stamps the current version and a fresh expiry.
 */
package com.zallenex.seemou.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class GcmRegistrar {
	public static String getRegistrationId(Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String registrationId = prefs.getString("regId", "");
		// check if app was updated; if so, it must clear the registration ID
		// since the existing regID is not guaranteed to work with the new
		// app version.
		int registeredVersion = prefs.getInt("appVersion",
				Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		// MIN_VALUE marks an entry that was never written, so a fresh install skips the version
		// test. It then reaches the expiry check, which reports expired because no expiry is
		// stored.
		if (registeredVersion != Integer.MIN_VALUE
				&& registeredVersion != currentVersion) {
			Log.v("GCMRegistrar", "App version changed from "
					+ registeredVersion + " to " + currentVersion
					+ "; resetting registration id");
			clearRegistrationId(context);
			registrationId = "";
		} else if (isRegistrationExpired(context)) {
			Log.v("GCMRegistrar",
					"Registration expired; resetting registration id");
			clearRegistrationId(context);
			registrationId = "";
		}

		return registrationId;
	}

	/**
	 * Returns the ID that was stored before the clear, not the empty value.
	 */
	public static String clearRegistrationId(final Context context) {
		return storeRegistrationId(context, "");
	}

	static String storeRegistrationId(final Context context,
			final String registrationId) {
		final SharedPreferences prefs = getGcmPreferences(context);
		String oldRegistrationId = prefs.getString("regId", "");
		final int appVersion = getAppVersion(context);
		// 7 × 24 × 60 × 60 × 1000 = 604800000 ms, which is one week.
		long oneWeek = 604800000L;
		final long expirationTime = System.currentTimeMillis() + oneWeek;
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putString("regId", registrationId);
		editor.putInt("appVersion", appVersion);
		editor.putLong("onServerExpirationTime", expirationTime);
		// commit writes synchronously, so a read right after this call sees the new values.
		editor.commit();
		return oldRegistrationId;
	}

	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Coult not get package name: " + e);
		}
	}

	private static boolean isRegistrationExpired(final Context context) {
		final SharedPreferences prefs = getGcmPreferences(context);
		// checks if the information is not stale
		long expirationTime = prefs.getLong("onServerExpirationTime", -1L);

		// A missing key yields -1, which any current time exceeds, so an absent expiry counts as
		// expired.
		return System.currentTimeMillis() > expirationTime;
	}

	private static SharedPreferences getGcmPreferences(Context context) {
		return context.getSharedPreferences("com.google.android.gcm",
				Context.MODE_PRIVATE);
	}
}
