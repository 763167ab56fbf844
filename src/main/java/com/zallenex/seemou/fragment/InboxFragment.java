/*
 * Shows the logged-in user's inbox as a paged list. Each page is fetched with a signed GET, and
 * InboxResponseListener or InboxErrorListener then updates the list and clears `loading`. Stopping
 * a scroll at the list end raises `page`, adds a loading footer and fetches again. A long press
 * opens a context menu whose Delete entry sends a signed delete request and removes the row at
 * once. The package-private fields are shared with those listener classes, which write to them
 * directly.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.InboxMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;

public class InboxFragment extends Fragment implements AbsListView.OnScrollListener {
    /**
     * Loading row shown under the list while a next page is fetched; the response and error
     * listeners remove it.
     */
    View footerView;
    ProgressBar progressBar;
    // Context menu group used for the "Delete" action
    private final int deleteGroupId = 13371337;
    ListView listView;
    com.zallenex.seemou.adapter.InboxAdapter adapter;
    /**
     * Backing list of InboxMessage items shared with the adapter; list positions index it
     * directly.
     */
    ArrayList messages;
    private SeemouApp app;
    /**
     * One-based number of the latest page requested. It is raised before a next-page load and
     * reset to 1 by refresh().
     */
    int page = 1;
    /**
     * True while a page request is in flight, so that another stop at the end asks for no page.
     */
    boolean loading;

    public InboxFragment() {
    }

    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SeemouApp instance supplies the login user id and the request queue used by every
        // request here.
        app = (SeemouApp) getActivity().getApplicationContext();

        messages = new ArrayList();
        adapter = new com.zallenex.seemou.adapter.InboxAdapter(getActivity(), messages, getActivity().getSupportFragmentManager());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        final View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        // Inflated once with no parent so the same view can be added and removed as a footer again
        // and again.
        footerView = inflater.inflate(R.layout.loading_footer, null, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBarMain);
        listView = (ListView) view.findViewById(R.id.lvInbox);
        listView.setAdapter(adapter);
        registerForContextMenu(listView);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new InboxItemClickListener(this));

        // Requests whatever page `page` holds; that is 1 on a fresh fragment or right after
        // refresh().
        loadMessages();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing the menu removes items other components added, so the inbox shows no options
        // items.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Restarts paging: rows are dropped and the adapter is told its data is gone before page 1 is
     * fetched again.
     */
    public void refresh() {
        messages.clear();
        adapter.notifyDataSetInvalidated();
        page = 1;
        loadMessages();
    }

    /**
     * The token is HMAC-SHA256, under the stored secret key, of the message id followed by the
     * user id, so id "42" and user "7" sign "427". If signing throws, the exception is printed and
     * the request still goes out.
     */
    private void deleteMessage(final String pushMessageId) {
        final String url = ApiV1Endpoints.updateInboxDeleteUrl();
        String sign = "";
        final String userId = app.getLoginUserId();
        final String tokenBase = pushMessageId + userId;
        try {
            sign = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), tokenBase);
        } catch (final Exception e2) {
            e2.printStackTrace();
        }
        final Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("push_message_id", pushMessageId);
        jsonParams.put("user_id", userId);
        jsonParams.put("token", sign);
        // Volley sends a JsonObjectRequest built with a non-null body as a POST.
        final JsonObjectRequest putRequest = new JsonObjectRequest(url, new JSONObject(jsonParams), new DeleteResponseListener(this), new DeleteErrorListener(this));
        app.addRequest(putRequest);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        boolean returnValue = false;

        // The group id keeps out menu items from other sources; only the Delete entry added in
        // onCreateContextMenu carries it.
        if (item.getGroupId() == deleteGroupId) {
            final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            // The id is read before the same position is removed. The row leaves the list right
            // away, without waiting for the server's reply.
            deleteMessage(((InboxMessage) messages.get(info.position)).getMessageId());
            messages.remove(info.position);
            adapter.notifyDataSetChanged();

            returnValue = true;
        }

        return returnValue;
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("Action");
        menu.add(deleteGroupId, 1, 1, "Delete");
    }

    /**
     * Signs the user id followed by the page number, so user "7" on page 2 signs "72", and passes
     * page and signature in the URL. `loading` is set before queuing so a scroll stop during the
     * request starts no second one.
     */
    private void loadMessages() {
        final String userId = app.getLoginUserId();
        String sign = "";
        try {
            final String tokenBase = userId + page;
            sign = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), tokenBase);
        } catch (final Exception e2) {
            e2.printStackTrace();
        }
        final String url = ApiV1Endpoints.userInboxUrl(userId, String.valueOf(page), sign);
        Log.d("Inbox Fragment", url);
        final JsonArrayRequest getReq = new JsonArrayRequest(url, new InboxResponseListener(this), new InboxErrorListener(this));
        loading = true;
        app.addRequest(getReq);
    }

    /**
     * Paging is decided only when the scroll state changes, so the per-frame scroll updates are
     * ignored.
     */
    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Load the next page once scrolling stops at the end of the list, if none is in flight
        if (scrollState == SCROLL_STATE_IDLE && !loading && listView.getLastVisiblePosition() >= listView.getCount() - 1) {
            // With 20 rows and no footer, the count is 20, so the load starts once position 19 is
            // visible. The page is raised first, and InboxErrorListener lowers it again if the
            // footer is still present.
            page++;
            listView.addFooterView(footerView);
            loadMessages();
            Log.i("onScroll", "reach");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the action bar title each time the fragment resumes.
        getActivity().getActionBar().setTitle(getActivity().getString(R.string.frag_title_inbox));
    }
}
