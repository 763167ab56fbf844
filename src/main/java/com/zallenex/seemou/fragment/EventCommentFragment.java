/*
 * Comment thread for one event, with pull-to-refresh and a box for posting. The event id comes
 * from the arguments set by newInstance; the comment list and its adapter are made in onCreate and
 * shared, so they outlive view rebuilds and onResume fetches only when the list is empty.
 * loadComments and postComment each sign their fields with an HMAC-SHA256 token keyed by the
 * stored secret and queue a Volley request through the app, handing results to listener classes in
 * this package, which can reach the package-private views and list.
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
import com.zallenex.seemou.adapter.EventCommentListAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.CommentEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

public class EventCommentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private String eventId;
    private SeemouApp app;

    private ListView commentList;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Raw list backing the adapter; clearing it and notifying the adapter empties the shown list.
     */
    ArrayList comments;
    RelativeLayout noResultLayout;
    EventCommentListAdapter adapter;
    EditText commentEditText;
    ImageButton sendButton;
    ProgressBar sendProgressBar;
    ProgressBar loadingBar;

    public static EventCommentFragment newInstance(String id) {
        EventCommentFragment f = new EventCommentFragment();
        Bundle args = new Bundle();
        args.putString("event_id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        app = (SeemouApp) getActivity().getApplicationContext();
        if (getArguments() != null) {
            eventId = getArguments().getString("event_id");
        }
        // Made here rather than in onCreateView so loaded comments survive a view rebuild.
        comments = new ArrayList();
        adapter = new EventCommentListAdapter(getActivity(), comments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle viewState) {
        View view = inflater.inflate(R.layout.fragment_outlet_comment, viewGroup, false);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);

        // All four colours are transparent, so the swipe indicator draws nothing visible;
        // loadComments shows loadingBar instead.
        swipeRefresh.setColorSchemeResources(android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent);

        commentList = (ListView) view.findViewById(R.id.lvComment);
        loadingBar = (ProgressBar) view.findViewById(R.id.progressBarMain);
        sendProgressBar = (ProgressBar) view.findViewById(R.id.progressBarSend);
        noResultLayout = (RelativeLayout) view.findViewById(R.id.rlNoResult);
        commentEditText = (EditText) view.findViewById(R.id.edtComment);
        sendButton = (ImageButton) view.findViewById(R.id.btnSend);

        commentList.setAdapter(adapter);
        sendButton.setOnClickListener(new CommentSubmitListener(this));

        return view;
    }



    @Override
    public void onRefresh() {
        // Clears the shown list before fetching page 1 again.
        comments.clear();
        adapter.notifyDataSetChanged();
        loadComments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only for an empty list, so returning to the screen does not fetch again.
        if (comments.isEmpty()) loadComments();
    }

    private void loadComments() {
        String user_id = app.getLoginUserId();
        String token = "";
        try {
            // The page is fixed at 1; it is signed as the digit 1 and must match the "1" passed to
            // eventCommentUrl. For event 17 and user 42 the signed text is 17142.
            int page = 1;
            String data = eventId + page + user_id;
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiV1Endpoints.eventCommentUrl(eventId, "1", user_id, token);
        Log.d("Event Comment Fragment", url);
        loadingBar.setVisibility(View.VISIBLE);

        JsonArrayRequest myReq = new JsonArrayRequest(url,
                new CommentsSuccessListener(this),
                new CommentsErrorListener(this));

        app.addRequest(myReq);
    }

    void postComment(String commentBody) {
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Closes the soft keyboard using the comment box's window token before sending.
        inputManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);

        Map<String, String> params = new HashMap<String, String>();
        String url = ApiV1Endpoints.commentEventUrl();
        String token = "";
        String user_id = app.getLoginUserId();
        // Signed text is comment, event id and user id joined, e.g. Nice, 17 and 42 give Nice1742.
        String data = commentBody + eventId + user_id;
        try {
            token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("content", commentBody);
        params.put("event_id", eventId);
        params.put("user_id", user_id);
        params.put("token", token);
        Log.d("URL",url);

        // A local entry built from the user's stored name and avatar, with placeholder id "0" and
        // not checked in, is handed to AddCommentSuccessListener along with the request.
        CommentEntry comment = new CommentEntry();
        comment.setCommentId("0");
        comment.setFirstName(SessionPrefs.getStringPref(getActivity(), "LOGIN_FIRST_NAME"));
        comment.setLastName(SessionPrefs.getStringPref(getActivity(), "LOGIN_LAST_NAME"));
        comment.setUserAvatarUrl(SessionPrefs.getStringPref(getActivity(), "LOGIN_AVATAR_IMGURL"));
        comment.setCheckedIn(false);
        comment.setText(commentBody);

        // The send button is swapped for a spinner, so it cannot be tapped again while the request
        // runs.
        sendProgressBar.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.GONE);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url,
                new JSONObject(params),
                new AddCommentSuccessListener(this, comment),
                new AddCommentErrorListener(this));

        app.addRequest(jsonObjectRequest);
    }
}
