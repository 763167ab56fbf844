/*
 * Items and adapter are made once in onCreate and bound to the list view in onCreateView, while
 * onResume and swipe refresh call loadExpiredWallets. Its response listener appends entries and
 * updates the progress and no-result views, reaching the package-private fields directly. A delete
 * removes the row locally and sends a signed request whose success reply shows a removed notice.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.WalletAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.WalletEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Lists expired wallet entries, each a WalletEntry whose id is the wallet id; swipe-to-refresh
 * clears the list and fetches again, and a context menu entry deletes one.
 */
public class WalletExpireFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    ArrayList items;
    WalletAdapter adapter;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    RelativeLayout noResultLayout;
    private SeemouApp app;
    private ListView listView;

    /**
     * Only the implicit no-argument constructor exists, which the framework uses when it recreates
     * the fragment.
     */
    public static WalletExpireFragment newInstance() {
        return new WalletExpireFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_wallet_expire, container, false);

        swipeRefresh = (SwipeRefreshLayout)rootView.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        // All four indicator colours are transparent; the pull gesture still calls onRefresh, and
        // loadExpiredWallets shows progressBar.
        swipeRefresh.setColorSchemeResources(android.R.color.transparent, android.R.color.transparent, android.R.color.transparent, android.R.color.transparent);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBarMain);
        noResultLayout = (RelativeLayout)rootView.findViewById(R.id.rlNoResult);

        listView = (ListView) rootView.findViewById(R.id.lvWalletExpire);
        // adapter already exists here because onCreate runs before onCreateView, so loaded rows
        // survive a rebuilt view.
        listView.setAdapter(adapter);
        this.registerForContextMenu(listView);

        listView.setOnItemClickListener(new WalletExpireItemClickListener(WalletExpireFragment.this));

        return rootView;
    }

    @Override
    public void onRefresh() {
        // WalletExpireResponseListener only appends, so clearing first keeps a refresh from
        // listing each entry twice.
        items.clear();
        adapter.notifyDataSetChanged();
        loadExpiredWallets();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.app = (SeemouApp)getActivity().getApplicationContext();
        items = new ArrayList();
        adapter = new WalletAdapter (getActivity(), items);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter, menu);
    }

    /**
     * Sends a POST, since the body is not null, with user_id, wallet_id and token; token is the
     * HMAC-SHA256 of the user id and wallet id joined with no separator, so user 42 and wallet 7
     * sign the text 427.
     */
    public void deleteWallet (String walletId) {
        String url = ApiV1Endpoints.removeWalletUrl();

        Map<String,String> params = new HashMap();
        String signature = "";
        String user_id = app.getLoginUserId();
        String data = user_id + walletId;
        try {
            signature = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), data);
        } catch (Exception e) {
            // If signing throws, the request still goes out with token at its initial value.
            e.printStackTrace();
        }

        params.put("user_id", user_id);
        params.put("wallet_id", walletId);
        params.put("token", signature);

        JSONObject jsObject = new JSONObject(params);

        JsonObjectRequest jor = new JsonObjectRequest(url, jsObject, new WalletDeleteSuccessListener(WalletExpireFragment.this), new WalletDeleteErrorListener(WalletExpireFragment.this));
        app.addRequest(jor);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position is the long-pressed row's adapter position, used directly as the index
        // into items.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        String walletId = ((WalletEntry)items.get(info.position)).getId();

        deleteWallet(walletId);
        // The row leaves the list at once, before the delete request is answered.
        items.remove(info.position);
        adapter.notifyDataSetChanged();

        return true;
    }


    /**
     * Signs the user id alone, passes both values to the endpoint builder and sends a GET, since
     * the body is null; progressBar stays visible until WalletExpireResponseListener or
     * WalletExpireErrorListener hides it.
     */
    public void loadExpiredWallets() {
        String userId = this.app.getLoginUserId();
        String hashedUserId = "";
        try {
            hashedUserId = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = ApiV1Endpoints.expiredWalletUrl(userId, hashedUserId);
        // the url carries the user's token, so it is not logged
        Log.d("Wallet Expired", "loading");
        progressBar.setVisibility(View.VISIBLE);

        JsonObjectRequest jor = new JsonObjectRequest(url, null, new WalletExpireResponseListener(WalletExpireFragment.this), new WalletExpireErrorListener(WalletExpireFragment.this));
        app.addRequest(jor);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("Action");
        menu.add(Menu.NONE, 1, 1, "Delete");
    }


    @Override
    public void onResume() {
        super.onResume();

        // Loading only when empty keeps a resume from appending a second copy of the rows; after
        // an empty result or a failed load, each resume asks again.
        if (items.isEmpty()) {
            loadExpiredWallets();
        }
    }
}
