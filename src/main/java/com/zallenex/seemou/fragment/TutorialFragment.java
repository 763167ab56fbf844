/*
 * Shows one page of a five-page tutorial, chosen by the position argument. onCreate reads the
 * position. onCreateView then loads the matching drawable into the image with Picasso, fitted to
 * the view's size. It shows the go-to-main text only on the last page, and
 * TutorialGotoMainClickListener handles its click.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.squareup.picasso.Picasso;

public class TutorialFragment extends Fragment
{
	private SeemouApp app;
	/**
	 * Stays 0, the first page, when no arguments were set.
	 */
	private int position;
	private TextView gotoMainText;
	
	public static TutorialFragment newInstance(int position)
	{
		TutorialFragment fragment = new TutorialFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
		ImageView tutorialImage = (ImageView) view.findViewById(R.id.ivTutorial);
		gotoMainText = (TextView) view.findViewById(R.id.tvGotoMain);
		gotoMainText.setOnClickListener(new TutorialGotoMainClickListener(this));
		
		// Positions outside 0 to 4 match no case, which leaves the image empty.
		switch (position)
		{
			case 0:
				Picasso.with(getActivity()).load(R.drawable.tutorial01).fit().into(tutorialImage);
				break;
			
			case 1:
				Picasso.with(getActivity()).load(R.drawable.tutorial02).fit().into(tutorialImage);
				break;
			
			case 2:
				Picasso.with(getActivity()).load(R.drawable.tutorial03).fit().into(tutorialImage);
				break;
			
			case 3:
				Picasso.with(getActivity()).load(R.drawable.tutorial04).fit().into(tutorialImage);
				break;
			
			case 4:
				Picasso.with(getActivity()).load(R.drawable.tutorial05).fit().into(tutorialImage);
				break;
		}
		
		// Only position 4, the last page, shows the link; e.g. position 2 hides it.
		if (position != 4)
		{
			gotoMainText.setVisibility(View.GONE);
		}
		else
		{
			gotoMainText.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (SeemouApp) getActivity().getApplicationContext();
		if (getArguments() != null)
		{
			// getInt returns 0 when the key is absent.
			position = getArguments().getInt("position");
		}
	}
}
