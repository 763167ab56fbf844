/*
 * Caches the views of one request row, each found by id once when the holder is built: avatar,
 * name, status label, the two buttons, and the actions layout that getView hides once a request is
 * answered. PendingFriendRequestAdapter.getView keeps it in the row's tag and toggles the actions
 * layout against the status label.
 */
package com.zallenex.seemou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.processbutton.iml.ActionProcessButton;
import com.zallenex.seemou.R;

/**
 * Views holder for the Request list
 */
class PendingFriendRequestViewHolder {
    ImageView avatar = null;
    TextView nameView = null;
    TextView statusView = null;
    ActionProcessButton addButton = null;
    ActionProcessButton denyButton = null;
    RelativeLayout actionsLayout = null;
    final PendingFriendRequestAdapter adapter;

    PendingFriendRequestViewHolder(PendingFriendRequestAdapter adapter, View view) {
        this.adapter = adapter;
        avatar = (ImageView) view.findViewById(R.id.ivLeftImage);
        nameView = (TextView) view.findViewById(R.id.tvName);
        addButton = (ActionProcessButton) view.findViewById(R.id.btnAdd);
        denyButton = (ActionProcessButton) view.findViewById(R.id.btnDeny);
        statusView = (TextView) view.findViewById(R.id.tvStatus);
        actionsLayout = (RelativeLayout) view.findViewById(R.id.rlActions);
    }
}
