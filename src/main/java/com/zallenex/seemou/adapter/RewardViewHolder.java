/*
 * Keeps one reward cell's image, name and points views, found by id once when RewardAdapter first
 * binds the inflated cell.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallenex.seemou.R;

class RewardViewHolder {
	
	final RewardAdapter adapter;
	ImageView image = null;
	TextView name = null;
	TextView points = null;

	RewardViewHolder(RewardAdapter adapter, View view) {
		this.adapter = adapter;
		image = (ImageView) view.findViewById(R.id.ivImage);
		name = (TextView) view.findViewById(R.id.tvName);
		points = (TextView) view.findViewById(R.id.tvPointsNeeded);
	}
}
