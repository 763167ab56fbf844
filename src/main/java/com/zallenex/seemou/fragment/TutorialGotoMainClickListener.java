/*
 * Leaves the tutorial for LoginEmailActivity and finishes the hosting activity, so Back from the
 * login screen does not return to the tutorial.
 */
package com.zallenex.seemou.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zallenex.seemou.activity.LoginEmailActivity;

class TutorialGotoMainClickListener implements OnClickListener
{
	final TutorialFragment fragment;
	
	TutorialGotoMainClickListener(final TutorialFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(fragment.getActivity(), LoginEmailActivity.class);
		fragment.startActivity(intent);
		fragment.getActivity().finish();
	}
}
