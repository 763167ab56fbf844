/*
 * Lists incoming friend requests and sends approve or deny actions for them. getView binds each
 * FriendEntry to a recycled row and uses the entry's selected and visible flags to show either the
 * action buttons or a status label. It also wires click listeners that open the profile or call
 * sendAction. sendAction signs the pair of ids, disables both buttons, animates the pressed one
 * and queues a Volley request. ActionSuccessListener then hides the buttons and updates the entry,
 * while ActionErrorListener re-enables them.
 */
package com.zallenex.seemou.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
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
 * Custom adapter for displaying Friend Requests
 */
public class PendingFriendRequestAdapter extends BaseAdapter {
    /**
     * Package-visible so the profile listeners can cast it to FragmentActivity; sendAction also
     * casts it to Activity.
     */
    Context context;
    private SeemouApp app;
    private LayoutInflater inflater = null;
    /**
     * Package-visible raw list of FriendEntry objects; the success and profile listeners read and
     * write it by position.
     */
    ArrayList items;

    /**
     * Create a new instance of the adapter
     *
     * @param ctx   Activity
     * @param items list
     */
    public PendingFriendRequestAdapter(Context ctx, ArrayList items) {
        this.context = ctx;
        this.items = items;
        this.app = (SeemouApp) ctx.getApplicationContext();
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sends a friend approve or deny request for handling.
     * Only queues up requests for async handling.
     *
     * @param action       true to approve, false to deny
     * @param user         object
     * @param approveButton approve request button
     * @param denyButton   deny friend button
     * @param actionLayout layout
     * @param statusView   request status view
     * @param position     position in listview
     */
    final void sendAction(boolean action, final FriendEntry user,
                          ActionProcessButton approveButton,
                          ActionProcessButton denyButton,
                          RelativeLayout actionLayout,
                          TextView statusView,
                          int position) {
        HashMap postParams = new HashMap();
        String signedToken = "";
        String friendId = user.getUserId();
        // Approve is the default endpoint; a false action switches to the deny endpoint.
        String url = ApiV1Endpoints.approveFriendUrl();
        if (!action)
            url = ApiV1Endpoints.denyFriendUrl();

        String myId = app.getLoginUserId();
        // The signed text is the friend id followed by the logged-in user id; for example, "7" and
        // "3" give "73".
        String plainToken = friendId + myId;
        // If getting the key or signing throws, the trace is printed and the request is still
        // sent.
        try {
            String key = SessionPrefs.getSecretKey(this.context);
            signedToken = SessionPrefs.hmacSha256(key, plainToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body keys are friend_id, user_id and token.
        postParams.put("friend_id", friendId);
        postParams.put("user_id", myId);
        postParams.put("token", signedToken);

        // set the properties for processing
        approveButton.setEnabled(false);
        // Both buttons are disabled so that a second action cannot start while this one is in
        // flight.
        denyButton.setEnabled(false);
        // Only the pressed button gets progress 1 in ENDLESS mode, the indeterminate animation;
        // the listeners later reset that same button, chosen by the same flag.
        if (action) {
            approveButton.setProgress(1);
            approveButton.setMode(ActionProcessButton.Mode.ENDLESS);
        } else {
            denyButton.setProgress(1);
            denyButton.setMode(ActionProcessButton.Mode.ENDLESS);
        }

        Log.d("Request Action URL", url);
        // Both listeners receive the Activity so they can read strings and show messages.
        Activity activity = (Activity) this.context;
        // A non-null JSON body makes this Volley constructor send a POST; the listeners capture
        // the row's views and position from the click.
        JsonObjectRequest updateRequest = new JsonObjectRequest(
                url,
                new JSONObject(postParams),
                new ActionSuccessListener(this,
                        actionLayout, statusView,
                        action, approveButton, user, activity,
                        denyButton, position),
                new ActionErrorListener(this, activity, denyButton, approveButton, action)
        );
        // Returns at once; the row changes only when one of the listeners runs.
        app.addRequest(updateRequest);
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
        // The userId holds the friend id and must parse as a long, otherwise valueOf throws
        // NumberFormatException.
        return items != null ? Long.valueOf(((FriendEntry) items.get(position)).getUserId()) : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        view = convertView;
        PendingFriendRequestViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.adapter_friend_request, null);
        }
        // The tag is checked on every view, so a recycled view without a holder still gets one.
        holder = (PendingFriendRequestViewHolder) view.getTag();
        if (holder == null) {
            holder = new PendingFriendRequestViewHolder(this, view);
            view.setTag(holder);
        }
        FriendEntry friend = (FriendEntry) items.get(position);
        holder.nameView.setText(friend.getFullName());
        String iconUrl = friend.getAvatarUrl();
        // With no icon, the placeholder replaces the avatar that a recycled row may still show.
        if (!TextUtils.isEmpty(iconUrl)) {
            Picasso.with(context)
                    .load(iconUrl)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder)
                    .into(holder.avatar);
        } else {
            Picasso.with(context).cancelRequest(holder.avatar);
            holder.avatar.setImageResource(R.drawable.ic_placeholder);
        }

        // Selected means approved and visible means denied; a pending request gets its buttons
        // back, as a recycled row may show a finished state.
        if (!friend.isSelected() && !friend.isVisible()) {
            holder.actionsLayout.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.GONE);
            holder.addButton.setEnabled(true);
            holder.denyButton.setEnabled(true);
        }
        // A flag set here overrides the pending branch; if both flags were set, the denied label
        // would show because it is applied last.
        if (friend.isSelected()) {
            holder.actionsLayout.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(context.getString(R.string.tv_friend_approve));
        }
        if (friend.isVisible()) {
            holder.actionsLayout.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(context.getString(R.string.tv_friend_deny));
        }
        // Listeners are rebuilt on every bind so they carry this entry's views and current
        // position; the approve listener gets both buttons, the deny listener only its own.
        holder.addButton.setOnClickListener(
                new ApproveRequestClickListener(this, friend, holder.addButton, holder.denyButton, holder.actionsLayout, holder.statusView, position)
        );
        holder.denyButton.setOnClickListener(
                new DenyRequestClickListener(this, friend, holder.denyButton, holder.actionsLayout, holder.statusView, position)
        );
        // The profile listeners look up the entry by position when clicked, rather than holding
        // the entry itself.
        holder.avatar.setOnClickListener(new RequestProfileClickListener(this, position));
        holder.nameView.setOnClickListener(new RequestNameClickListener(this, position));

        return view;
    }

}
