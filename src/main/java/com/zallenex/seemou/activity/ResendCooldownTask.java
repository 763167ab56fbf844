/*
 * Allows TAC requests again on the verification activity when its timer fires.
 */
package com.zallenex.seemou.activity;

import java.util.TimerTask;

class ResendCooldownTask extends TimerTask {
	final ResendTacClickListener owner;
	
	ResendCooldownTask(ResendTacClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		// Runs on the Timer's own thread, not the UI thread.
		owner.activity.canRequestTac = true;
	}
}
