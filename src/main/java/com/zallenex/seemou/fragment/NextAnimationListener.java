/*
 * Chains two animations: when the animation this listener is set on ends, it starts magniAnim2 on
 * magniImage2, both reached through the PicksResponseListener's fragment.
 */
package com.zallenex.seemou.fragment;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class NextAnimationListener implements AnimationListener
{
	final PicksResponseListener handler;
	
	NextAnimationListener(final PicksResponseListener picksListener)
	{
		handler = picksListener;
	}
	
	@Override
	public void onAnimationRepeat(Animation animation)
	{
		
	}
	
	@Override
	public void onAnimationEnd(Animation animation)
	{
		handler.fragment.magniImage2.startAnimation(handler.fragment.magniAnim2);
	}
	
	@Override
	public void onAnimationStart(Animation animation)
	{
		
	}
}
