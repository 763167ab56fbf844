/*
 * Fills a reward grid in which each cell shows the reward image, its name and the points needed,
 * with "FREE" for a zero cost. Cells are recycled, and their views are cached in a
 * RewardViewHolder kept as the cell's tag. getView also draws a per-position random multiplier
 * from a cache shared by every RewardAdapter instance.
 */
package com.zallenex.seemou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.RewardEntry;

import java.util.ArrayList;
import java.util.Random;

public class RewardAdapter extends BaseAdapter 
{
	/**
	 * Static, so each position keeps the same multiplier across adapter instances for as long as
	 * the class stays loaded.
	 */
	private static final SparseArray multiplierCache = new SparseArray();
	private LayoutInflater inflater = null;
	private final Random random = new Random();
	private ArrayList items; 
	private Context context;
		
	public RewardAdapter(Context context,ArrayList rewards ) 
	{
		this.context = context;
		items = rewards; 
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	} 
	
    private double nextMultiplier() 
    {
        // random.nextDouble() lies in [0, 1), so the result lies in [1.0, 1.5); for example, 0.4
        // gives 1.2.
        return 1.0 + random.nextDouble() / 2.0; 
    }
	
	// Returns a random multiplier per position, cached once generated
	private double getMultiplier(int position) 
	{
        double multiplier = (Double) multiplierCache.get(position, 0.0);
        // No generated value can be 0.0, so the 0.0 default from get marks a position that has no
        // cached multiplier yet.
        if (multiplier == 0.0) 
        {
            multiplier = nextMultiplier();
            multiplierCache.append(position, multiplier);
        }
        return multiplier;
    }

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.gridview_reward, parent, false);
		}

        RewardViewHolder holder = (RewardViewHolder) convertView.getTag();
		if (holder == null )
		{
			holder = new RewardViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		
		RewardEntry item = (RewardEntry) items.get(position);
		String imageUrl = item.getImageUrl();
		
		double bgMultiplier = getMultiplier(position);

		if (!TextUtils.isEmpty(imageUrl))
		{
			Picasso.with(this.context).load(imageUrl).placeholder(R.drawable.ic_placeholder).fit().centerCrop().into(holder.image);
		} else {
			Picasso.with(this.context).load(R.drawable.ic_placeholder).fit().centerCrop().into(holder.image);
		}

		holder.name.setText(item.getName());
		// Points are compared as a string. Exactly "0" shows FREE, and anything else gets a
		// suffix, so "150" becomes "150 points".
		if (item.getPointsNeeded().equals("0"))
			holder.points.setText("FREE");
		else
			holder.points.setText(item.getPointsNeeded() + " points");

		return convertView ;
	} 
}
