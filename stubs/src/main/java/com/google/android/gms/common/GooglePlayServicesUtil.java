// Stand-in for GooglePlayServicesUtil of Google Play services (com.google.android.gms:play-services-base), not served here.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

	// The stand-in services are always there: 0 is ConnectionResult.SUCCESS.
	public static int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		if (errorCode == 0) {
			return null;
		}
		return new AlertDialog.Builder(activity)
				.setMessage("This app won't run without Google Play services (error " + errorCode + ").")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
