/*
 * Sends a TAC for the stored user and phone when allowed, then blocks further requests.
 */
package com.zallenex.seemou.activity;

import android.view.View;

import java.util.Timer;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

class ResendTacClickListener implements View.OnClickListener {
	final TacVerificationActivity activity;
	final String userId;
	final String phone;

	ResendTacClickListener(TacVerificationActivity activity, String userId, String phone) {
		this.activity = activity;
		this.userId = userId;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		if (activity.canRequestTac) {
			activity.sendTac(userId, phone);
			activity.canRequestTac = false;
		}
		else {
			// canRequestTac becomes true again only through a ResendCooldownTask. Each blocked
			// click schedules one on a new Timer to run 300000 ms, five minutes, later.
			Crouton.makeText(activity, "Please wait 5 minutes before requesting a new TAC", Style.ALERT).show();

			Timer timer = new Timer();
			timer.schedule(new ResendCooldownTask(this), 300000L);
		}
	}
}
