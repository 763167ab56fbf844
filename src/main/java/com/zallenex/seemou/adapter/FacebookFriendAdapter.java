/*
 * Shows one row per FriendEntry with its avatar, its name and either an add button or a pending
 * label. It also sends the signed add-friend request. getView binds a FacebookFriendClickListener
 * to each row's button. sendAddFacebookFriend puts that button into its busy state and queues the
 * request, whose response listener receives this adapter, the entry and the button.
 */
package com.zallenex.seemou.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.dd.processbutton.iml.ActionProcessButton;
import com.squareup.picasso.Picasso;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.FriendEntry;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Adapter for the user's Facebook friends. An item's status is 0 (can add) or 2 (pending);
 * adding is keyed on the Facebook id.
 */
public class FacebookFriendAdapter extends BaseAdapter {
    Context context;
    private SeemouApp app;
    private LayoutInflater inflater = null;
    private ArrayList items;

    public FacebookFriendAdapter(Context ctx, ArrayList items) {
        this.context = ctx;
        this.items = items;
        // Needs a SeemouApp application for the login id and the request queue.
        this.app = (SeemouApp) context.getApplicationContext();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sends a friend request to the user linked to a Facebook id. The token signs the Facebook id
     * followed by the user id.
     */
    final void sendAddFacebookFriend(FriendEntry friend, ActionProcessButton button) {
        HashMap postParams = new HashMap();
        String signedToken = "";
        String url = ApiV1Endpoints.addFacebookFriendUrl();
        String myID = app.getLoginUserId();
        // No separator is used: Facebook id "100" and user "7" are signed as "1007". If signing
        // fails, the empty token is sent.
        String plainToken = friend.getFacebookId() + myID;
        try {
            String key = SessionPrefs.getSecretKey(this.context);
            signedToken = SessionPrefs.hmacSha256(key, plainToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postParams.put("facebook_id", friend.getFacebookId());
        postParams.put("user_id", myID);
        postParams.put("token", signedToken);

        // Progress 1 in ENDLESS mode shows a running indicator. Disabling the button stops repeat
        // taps from sending duplicates while the request is in flight.
        button.setProgress(1);
        button.setMode(ActionProcessButton.Mode.ENDLESS);
        button.setEnabled(false);

        // The adapter's context must be an Activity; any other context throws ClassCastException
        // here.
        Activity activity = (Activity) this.context;
        JsonObjectRequest addRequest = new JsonObjectRequest(
                url,
                new JSONObject(postParams),
                new FacebookFriendAddedListener(this, activity, friend, button),
                new FacebookFriendErrorListener(activity, button)
        );
        app.addRequest(addRequest);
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
        // Row ids are positions, so they do not stay tied to a friend when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_friend_search, null);
        }
        ImageView avatar = (ImageView) view.findViewById(R.id.ivLeftImage);
        TextView nameView = (TextView) view.findViewById(R.id.tvName);
        ActionProcessButton addButton = (ActionProcessButton) view.findViewById(R.id.btnAdd);
        TextView statusView = (TextView) view.findViewById(R.id.tvStatus);

        FriendEntry friend = (FriendEntry) items.get(position);
        nameView.setText(friend.getFullName());
        // TextUtils.isEmpty covers both null and "", so a friend without an avatar URL gets the
        // placeholder resource loaded directly.
        if (!TextUtils.isEmpty(friend.getAvatarUrl())) {
            Picasso.with(context)
                    .load(friend.getAvatarUrl())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(avatar);
        } else {
            Picasso.with(context)
                    .load(R.drawable.ic_placeholder)
                    .fit()
                    .centerCrop()
                    .into(avatar);
        }
        // INVISIBLE keeps the button's space, so the row layout does not shift between the two
        // states.
        if (friend.getStatus() == 2) {
            addButton.setVisibility(View.INVISIBLE);
            statusView.setText(context.getString(R.string.tv_friend_pending));
            statusView.setVisibility(View.VISIBLE);
        } else {
            // Each non-pending row resets its progress and enabled state. This clears a busy state
            // that a recycled row may carry over from another friend.
            addButton.setVisibility(View.VISIBLE);
            addButton.setProgress(0);
            addButton.setEnabled(true);
            statusView.setVisibility(View.INVISIBLE);
        }
        // The listener is bound on every call, including pending rows whose button is hidden.
        addButton.setOnClickListener(new FacebookFriendClickListener(this, friend, addButton));

        return view;
    }

}
