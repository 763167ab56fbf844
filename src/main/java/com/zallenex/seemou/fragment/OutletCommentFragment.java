/*
 * Shows the comments for one outlet and lets the user post a new one. The outlet id arrives
 * through the fragment arguments. onResume loads the first page only while the list is empty, and
 * a pull to refresh clears and reloads it. Loading and posting both sign their parameters with
 * HMAC-SHA256 under the stored secret key and send them through SeemouApp's request queue.
 * CommentsResponseListener, CommentPostResponseListener and the two error listeners then update
 * the package-private views and list.
 */
package com.zallenex.seemou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.CommentEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonArrayRequest;

public class OutletCommentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Backing list of the adapter. Loaded comments are appended in server order; a newly posted
     * one is inserted at index 0.
     */
    ArrayList comments;
    com.zallenex.seemou.adapter.CommentListAdapter adapter;
    EditText commentInput;
    ImageButton sendButton;
    RelativeLayout emptyView;
    SwipeRefreshLayout swipeRefresh;
    private ListView commentList;
    /**
     * Read from the arguments in onCreate; it stays null when the fragment is created without
     * them.
     */
    private String outletId;
    private SeemouApp app;
    ProgressBar loadingBar;
    ProgressBar sendProgress;

    public static OutletCommentFragment newInstance(final String outletId) {
        final OutletCommentFragment fragment = new OutletCommentFragment();

        final Bundle args = new Bundle();
        // This key must match the one read back in onCreate(Bundle).
        args.putString("outlet_id", outletId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (SeemouApp) getActivity().getApplicationContext();

        if (getArguments() != null) {
            outletId = getArguments().getString("outlet_id");
        }

        comments = new ArrayList();
        adapter = new com.zallenex.seemou.adapter.CommentListAdapter(getActivity(), comments);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_outlet_comment, container, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // All four refresh colours are transparent, so the swipe spinner's arrow is not visible;
        // loadingBar shows progress instead.
        swipeRefresh.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        commentList = (ListView) view.findViewById(R.id.lvComment);
        loadingBar = (ProgressBar) view.findViewById(R.id.progressBarMain);
        sendProgress = (ProgressBar) view.findViewById(R.id.progressBarSend);
        emptyView = (RelativeLayout) view.findViewById(R.id.rlNoResult);
        commentInput = (EditText) view.findViewById(R.id.edtComment);
        sendButton = (ImageButton) view.findViewById(R.id.btnSend);

        commentList.setAdapter(adapter);

        sendButton.setOnClickListener(new CommentSendClickListener(this));

        return view;
    }

    /**
     * Always asks for page "1". The signed string is the outlet id, "1" and the user id joined, so
     * outlet "15" and user "7" sign "1517". Rows are appended, so callers must clear the list
     * first for a fresh set.
     */
    private void loadComments() {
        final String userId = app.getLoginUserId();
        String sign = "";
        try {
            final String tokenBase = outletId + "1" + userId;
            sign = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), tokenBase);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        final String url = ApiV1Endpoints.outletCommentUrl(outletId, "1", userId, sign);
        Log.d("Outlet Comment Fragment", url);
        // Shown here and hidden again by either the response or the error callback.
        loadingBar.setVisibility(View.VISIBLE);
        final JsonArrayRequest getReq = new JsonArrayRequest(url, new CommentsResponseListener(this), new OutletCommentsErrorListener(this));
        app.addRequest(getReq);
    }

    /**
     * Hides the keyboard, then signs content, outlet id and user id joined, so "hi", "15", "7"
     * sign "hi157". These go out as a JSON body, and Volley sends that as a POST. The send button
     * is swapped for a spinner until a callback swaps them back, so no second tap can post during
     * the request.
     */
    void postComment(final String commentText) {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        final Map<String, String> params = new HashMap<String, String>();
        final String baseUrl = ApiV1Endpoints.commentOutletUrl();
        String token = "";
        final String userId = app.getLoginUserId();
        final String tokenBase = commentText + outletId + userId;
        try {
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), tokenBase);
        } catch (final Exception e2) {
            e2.printStackTrace();
        }
        params.put("content", commentText);
        params.put("outlet_id", outletId);
        params.put("user_id", userId);
        params.put("token", token);
        Log.d("URL", baseUrl);

        // Local copy of the comment, shown once the server accepts it
        final CommentEntry localComment = new CommentEntry();
        // The local row gets id "0" and no created-at value, since it is built here rather than
        // read back from the server.
        localComment.setCommentId("0");
        // Name and avatar come from the saved login prefs so the local row matches the loaded
        // ones.
        localComment.setFirstName(SessionPrefs.getStringPref(getActivity(), "LOGIN_FIRST_NAME"));
        localComment.setLastName(SessionPrefs.getStringPref(getActivity(), "LOGIN_LAST_NAME"));
        localComment.setUserAvatarUrl(SessionPrefs.getStringPref(getActivity(), "LOGIN_AVATAR_IMGURL"));
        localComment.setText(commentText);

        sendProgress.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);
        final JsonObjectRequest postRequest = new JsonObjectRequest(baseUrl, new JSONObject(params), new
                CommentPostResponseListener(this, localComment), new CommentPostErrorListener(this));
        app.addRequest(postRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading only when empty means a return to this fragment keeps its comments instead of
        // appending the same page again.
        if (comments.isEmpty()) {
            loadComments();
        }
    }

    @Override
    public void onRefresh() {
        // Cleared first because loadComments appends; otherwise the same comments would be listed
        // twice.
        comments.clear();
        adapter.notifyDataSetChanged();
        loadComments();
    }
}
