/*
 * Lists friend-search results and sends add-friend requests. getView binds each FriendEntry to a
 * recycled row and uses the entry's status to choose between the add button and the pending label.
 * It also wires click listeners that open the profile or call sendAddFriend. sendAddFriend signs
 * the pair of ids, puts the button into endless progress and queues a Volley request on the app;
 * the success or error listener later resets that same button.
 */
package com.zallenex.seemou.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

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
 * Adapter for showing friend search results
 */
public class FriendSearchAdapter extends BaseAdapter {
    /**
     * Package-visible because the profile click listeners cast it to FragmentActivity;
     * sendAddFriend also requires it to be an Activity for its cast.
     */
    Context context;
    private SeemouApp app;
    private LayoutInflater inflater = null;
    /**
     * Raw list of FriendEntry objects; getView and getItemId cast each element.
     */
    private ArrayList items;

    /**
     * Create a new instance of the adapter
     *
     * @param ctx   Activity
     * @param items list
     */
    public FriendSearchAdapter(Context ctx, ArrayList items) {
        this.context = ctx;
        this.items = items;
        this.app = (SeemouApp) context.getApplicationContext();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Adds a friend as requested.
     * Only queues up requests for async handling.
     *
     * @param addId  to add
     * @param button UI button
     */
    final void sendAddFriend(String addId, ActionProcessButton button) {
        HashMap postParams = new HashMap();
        String signedToken = "";
        String url = ApiV1Endpoints.addFriendUrl();
        String myID = app.getLoginUserId();
        // The signed text is the friend id followed by the user id; for ids "12" and "34" the text
        // is "1234".
        String plainToken = addId + myID;
        // If reading the key or signing throws, the stack trace is printed and the request is
        // still built and queued.
        try {
            String key = SessionPrefs.getSecretKey(this.context);
            signedToken = SessionPrefs.hmacSha256(key, plainToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body keys are friend_id, user_id and token, and the request below wraps them in a
        // JSON object.
        postParams.put("friend_id", addId);
        postParams.put("user_id", myID);
        postParams.put("token", signedToken);

        // Progress 1 in ENDLESS mode starts the button's indeterminate animation; disabling the
        // button blocks a second tap until a listener resets it.
        button.setProgress(1);
        button.setMode(ActionProcessButton.Mode.ENDLESS);
        button.setEnabled(false);

        // The context is cast to Activity because both listeners need one to show their Crouton
        // messages.
        Activity activity = (Activity) this.context;
        // Passing a non-null JSON body makes this Volley constructor send a POST.
        JsonObjectRequest addRequest = new JsonObjectRequest(
                url,
                new JSONObject(postParams),
                new AddFriendSuccessListener(this, activity, button)
                ,
                new AddFriendErrorListener(this, activity, button)
        );
        // Queuing returns at once; the result arrives later through one of the listeners.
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
        // Throws NumberFormatException if the user id is not numeric.
        return Long.valueOf(((FriendEntry) items.get(position)).getUserId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        view = convertView;
        FriendSearchViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.adapter_friend_search, null);
        }
        holder = (FriendSearchViewHolder) view.getTag();
        if (holder == null) {
            holder = new FriendSearchViewHolder(this, view);
            view.setTag(holder);
        }
        FriendEntry friend = (FriendEntry) items.get(position);
        holder.nameView.setText(friend.getFullName());
        // load the thumbnail
        String iconUrl = friend.getAvatarUrl();
        // Without a URL, the placeholder drawable itself is loaded through Picasso, which also
        // replaces any pending load into the recycled view.
        if (!TextUtils.isEmpty(iconUrl)) {
            Picasso.with(context)
                    .load(friend.getAvatarUrl())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.avatar);
        } else {
            Picasso.with(context)
                    .load(R.drawable.ic_placeholder)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.avatar);
        }
        // New listeners are bound on every call, so a recycled row never keeps the previous
        // entry's handlers.
        holder.avatar.setOnClickListener(new SearchProfileClickListener(this, friend));
        holder.nameView.setOnClickListener(new SearchNameClickListener(this, friend));
        // Status encodes the relation: 0 can add, 1 already friends, 2 pending. Other values change
        // no visibility, so a recycled row keeps its earlier state.
        switch (friend.getStatus()) {
            case 0: // add
                holder.addButton.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.INVISIBLE);
                break;
            case 1: // friends
                holder.addButton.setVisibility(View.INVISIBLE);
                holder.statusView.setVisibility(View.INVISIBLE);
                break;
            case 2: // requested
                holder.addButton.setVisibility(View.INVISIBLE);
                holder.statusView.setText("PENDING");
                holder.statusView.setVisibility(View.VISIBLE);
                break;
        }
        // Bound on every row, but the button is hidden unless the status is 0.
        holder.addButton.setOnClickListener(new AddFriendClickListener(this, friend, holder.addButton));

        return view;
    }

}
