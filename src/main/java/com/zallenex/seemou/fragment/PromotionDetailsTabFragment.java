/*
 * Shows one promotion's details. The name comes from the arguments, while the photos and
 * description arrive from a signed JSON object request handled by DetailsResponseListener, which
 * calls updateViews, or by DetailsErrorListener. A request is queued on every onResume and every
 * pull to refresh, and the progress bar is hidden by the response, the error or a successful
 * main-photo load.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;

public class PromotionDetailsTabFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
	private SeemouApp app;

	private String promotionId;
	private String promotionName;

	ProgressBar progressBar;
	SwipeRefreshLayout swipeLayout;
	
	private LinearLayout bottomLayout;
	private ImageView mainPhoto, logo;
	private TextView name, description;

	public static PromotionDetailsTabFragment newInstance(String promotionId,String  promotionName) {
		final PromotionDetailsTabFragment fragment = new PromotionDetailsTabFragment();
		final Bundle args = new Bundle();
		args.putString("promotion_id", promotionId);
		args.putString("promotion_name", promotionName);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_promotion_details, container, false);

		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent);

		
		bottomLayout = (LinearLayout) view.findViewById(R.id.bottomLayout);
        mainPhoto = (ImageView) view.findViewById(R.id.ivMainPhoto);
		name = (TextView) view.findViewById(R.id.tvName);
		logo = (ImageView) view.findViewById(R.id.ivLogo);
		description = (TextView) view.findViewById(R.id.tvDescription);
		
		progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);

		// promotionName is already set because onCreate, which reads the arguments, runs before
		// onCreateView.
		name.setText(promotionName);
		
		return view;
	}

	@Override
	public void onRefresh() {
		loadDetails();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (SeemouApp) getActivity().getApplicationContext();

		if (getArguments() != null) {
			promotionId = getArguments().getString("promotion_id");
			promotionName = getArguments().getString("promotion_name");
		}
	}

	public void loadDetails() {
		progressBar.setVisibility(View.VISIBLE);
		String userId = app.getLoginUserId();
		String hash = "";
		// Signs promotionId followed by userId, the same key layout as the e-voucher request; a
		// hashing failure leaves an empty hash, and the request still goes out.
		String hashKey = promotionId + userId;
		try {
			hash = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), hashKey);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		String url = ApiV1Endpoints.retrievePromotionUrl(promotionId, userId, hash);
		Log.d("Promotion Details", url);

		JsonObjectRequest jsonOr = new JsonObjectRequest(url, null, new DetailsResponseListener(this), new DetailsErrorListener(this));

		app.addRequest(jsonOr);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Runs on every resume, not only the first, so coming back to the tab fetches the details
		// again.
		loadDetails();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Stops any main-photo load still pending, so Picasso does not deliver into this view
		// after the fragment is gone.
		Picasso.with(getActivity()).cancelRequest(mainPhoto);
	}
	
	@SuppressWarnings("unchecked")
	void updateViews(String imgUrl, String secondPhoto, String desc, ArrayList brochureList) {
		if(!TextUtils.isEmpty(imgUrl)) {
			// Only the main photo carries ImageLoadCallback, so its success hides the progress
			// bar; an empty URL skips the load and leaves the image view as it was.
			Picasso.with(getActivity()).load(imgUrl).fit().centerCrop().into(mainPhoto, new ImageLoadCallback(this));
		}
		
		if(!TextUtils.isEmpty(secondPhoto)) {
			Picasso.with(getActivity()).load(secondPhoto).fit().centerCrop().into(logo);
		}
		else {
			// With no secondary image the logo falls back to the main image URL; with neither, the
			// logo is left as it was.
			if(!TextUtils.isEmpty(imgUrl)) {
				Picasso.with(getActivity()).load(imgUrl).fit().centerCrop().into(logo);
			}
		}

		description.setText(desc);
	}
}
