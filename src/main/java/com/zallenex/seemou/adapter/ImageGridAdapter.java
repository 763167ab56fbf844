package com.zallenex.seemou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.PhotoEntry;

import java.util.ArrayList;

/**
 * Grid adapter that shows one image per entry, taking the image address from each entry's imageUrl.
 */
public class ImageGridAdapter extends BaseAdapter {		
	private ArrayList items; 
	private Context context;
		
	public ImageGridAdapter(Context context,ArrayList photos ) 
	{
		this.context = context;
		items = photos; 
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
		
		ImageView view = null;
		
		// A recycled view is reused as is, so only a fresh row pays for inflation.
		if (convertView == null)
		{
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    view = (ImageView) vi.inflate(R.layout.gridview_image, parent, false);
		}
		else
		{
			view = (ImageView) convertView; 
		}
		
		ImageView ivImage  = (ImageView) view.findViewById(R.id.ivGridViewImage);
		
		PhotoEntry entry = (PhotoEntry) items.get(position);
		String imageUrl = entry.getImageUrl();

		// An empty or null imageUrl loads nothing, so a recycled view keeps whatever image it showed
		// before.
		if (!TextUtils.isEmpty(imageUrl))
		{
			Picasso.with(context).load(imageUrl).placeholder(R.drawable.ic_placeholder).fit().centerCrop().into(ivImage);
		}
		
		return view ;
	} 
}
