package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.TopTenCommentAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;

/**
 * Paged comment list for one promotion, loading a new page on pull-to-refresh or when scrolling
 * stops at the end.
 */
public class PromotionCommentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener{
	private String promotionId;

	private SeemouApp app;

	/**
	 * Starts at 1, and a refresh sets it back to 1.
	 */
	int page = 1;

	// The page request in flight, or null once its answer has come.
	JsonArrayRequest request;

	ProgressBar progressBar;

	SwipeRefreshLayout swipeLayout;

	private ListView listView;

	TopTenCommentAdapter commentAdapter;

	ArrayList comments;

	RelativeLayout emptyLayout;
	
	/**
	 * Stores the id in the arguments so it is read back in the creation callback below.
	 */
	public static PromotionCommentFragment newInstance(String promotionId) {
		final PromotionCommentFragment fragment = new PromotionCommentFragment();
		final Bundle bundle = new Bundle();
		bundle.putString("promotion_id", promotionId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@SuppressWarnings("unchecked")
	private void loadComments() {
		// Clears only for the first page (opening, pull to refresh); later pages are added below.
		if (page <= 1) {
			comments.clear();
			commentAdapter.notifyDataSetChanged();
		}
		String userId = app.getLoginUserId();
		String hash = "";
		String pageString = String.valueOf(page);
		// Signed string is id, page and user joined with no separator, e.g. "42" + "3" + "7" gives
		// "4237".
		String hashKey = promotionId + pageString + userId;
		try {
			// On failure the hash stays "" and the request is still sent with it.
			hash = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), hashKey);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		String url = ApiV1Endpoints.promotionOutletsCommentUrl(promotionId, pageString, userId, hash);
		Log.d("top 10 comment", url);

		progressBar.setVisibility(View.VISIBLE);
		request = new JsonArrayRequest(url, new CommentResponseListener(this), new CommentErrorListener(this));

		app.addRequest(request);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_promotion_comment, container, false);

		progressBar = (ProgressBar) view.findViewById(R.id.pbLoading);

		swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeListView);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent);

		emptyLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);

		listView = (ListView) view.findViewById(R.id.lvComment);
		// The adapter is created before the view, so it already exists here.
		listView.setAdapter(commentAdapter);
		listView.setOnScrollListener(this);

		return view;
	}

	@Override
	public void onRefresh() {
		page = 1;
		// A page still in flight is dropped, so that it is not added below the new first page.
		if (request != null)
			request.cancel();
		loadComments();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (SeemouApp) getActivity().getApplicationContext();

		if (getArguments() != null) {
			promotionId = getArguments().getString("promotion_id");
		}

		// Created here, before onCreateView, so the list and adapter survive view recreation.
		comments = new ArrayList();
		commentAdapter = new TopTenCommentAdapter(getActivity(), comments);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			int last_idx = listView.getLastVisiblePosition();
			// True when the last row is visible, including an empty list where count minus one is
			// -1; no other page is asked for while one is in flight.
			if (request == null && last_idx >= listView.getCount() - 1)
			{
				// Reached the end of the list: load the next page
				page++;
				loadComments();

			}
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Loads only the first time; returning with comments already shown keeps them.
		if(comments.isEmpty())
			loadComments();
	}
}
