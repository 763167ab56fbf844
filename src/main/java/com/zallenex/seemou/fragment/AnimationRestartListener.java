/*
 * Animation listener for the first regional image. When its zoom ends, the same animation is
 * started again on the same view, so the zoom repeats. Start and repeat events are ignored.
 */
package com.zallenex.seemou.fragment;

import android.view.animation.Animation;

class AnimationRestartListener implements Animation.AnimationListener {
	final PicksResponseListener handler;
	
	AnimationRestartListener(PicksResponseListener fg){
		handler=fg;
	}

	// Restart the zoom so it keeps looping
	@Override
	public void onAnimationEnd(Animation animation) {
		// The views are reached through the response listener's fragment field rather than held
		// here.
		handler.fragment.magniImage1.startAnimation(handler.fragment.magniAnim1);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
