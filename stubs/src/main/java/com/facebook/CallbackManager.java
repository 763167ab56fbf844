// Stand-in for the Facebook Android SDK 4.7.0 (sign-in: Facebook Login + Graph /me, /me/friends), not served here.
package com.facebook;

import android.content.Intent;

/**
 * The stand-in log-in answers its callback directly, so no activity result ever belongs to it.
 */
public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false;
				}
			};
		}
	}
}
