/*
 * Binds SelectableItem category rows and signs category add and remove calls to the server.
 * getView gives the check box, the title and the arrow their own listener objects, each holding
 * this adapter. submitCategory and removeCategory build a JSON body of category id, user id and
 * token, then queue it on the app's shared Volley queue. Responses go to listener classes that
 * also receive this adapter.
 */
package com.zallenex.seemou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.classes.ApiV1Endpoints;
import com.zallenex.seemou.classes.SelectableItem;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/*
 * List adapter for choosing parent categories; checking or unchecking a row adds or removes the
 * category on the server, and the arrow opens the row's child categories.
 */
public class CategoryAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;

    /**
     * A raw list whose elements getItemId and getView cast to SelectableItem, so any other element
     * type fails there.
     */
    ArrayList items;
    Context context = null;

    private SeemouApp app;

    public CategoryAdapter(final Context context, final ArrayList list) {
        super();
        this.context = context;
        items = list;

        // The cast needs the application to be SeemouApp, which supplies the login id and the
        // request queue.
        app = (SeemouApp) context.getApplicationContext();

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sends an add request for one category, signed over the category id followed by the user id.
     */
    final void submitCategory(final String prefCategoryId) {

        HashMap<String, String> map = new HashMap<String, String>();
        String url = ApiV1Endpoints.addCategoryUrl();

        String token = "";

        String userId = app.getLoginUserId();
        // The ids are joined with no separator: category "12" and user "345" are signed as
        // "12345".
        String keysBuilder = prefCategoryId + userId;

        try {
            String secretKey = SessionPrefs.getSecretKey(context);
            token = SessionPrefs.hmacSha256(secretKey, keysBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("category_id", prefCategoryId);
        map.put("user_id", userId);
        map.put("token", token);

        JSONObject jsonObj = new JSONObject(map);

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(url, jsonObj,
                new CategoryAddResponseListener(this), new CategoryAddErrorListener(this));

        app.addRequest(jsonObjRequest);
    }

    /**
     * Sends a remove request built the same way as submitCategory, to the remove URL.
     */
    final void removeCategory(final String prefCategoryId) {

        HashMap<String, String> map = new HashMap<String, String>();
        String url = ApiV1Endpoints.removeCategoryUrl();

        String token = "";

        String userId = app.getLoginUserId();
        // The same signed string as in submitCategory, so add and remove differ only by URL and
        // listeners.
        String keysBuilder = prefCategoryId + userId;

        try {
            String secretKey = SessionPrefs.getSecretKey(context);
            token = SessionPrefs.hmacSha256(secretKey, keysBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        map.put("category_id", prefCategoryId);
        map.put("user_id", userId);
        map.put("token", token);

        JSONObject jsonObj = new JSONObject(map);

        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(url, jsonObj,
                new CategoryRemoveResponseListener(this), new CategoryRemoveErrorListener(this));

        app.addRequest(jsonObjRequest);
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
        SelectableItem item = (SelectableItem) items.get(position);
        // The row id is the category id converted by Long.valueOf, not the position.
        return Long.valueOf(item.getId());
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View vi = row;

        // Recycled rows keep their inflated views, so only a missing row is inflated, with no
        // parent.
        if (vi == null) {
            vi = inflater.inflate(R.layout.adapter_choose_category, null);
        }

        CheckBox cb = (CheckBox) vi.findViewById(R.id.chkCategory);
        TextView title = (TextView) vi.findViewById(R.id.tvCategory);
        View arrow = vi.findViewById(R.id.ivChildCategory);

        SelectableItem item = (SelectableItem) items.get(position);

        //Language option 2 shows the alternate category name
        int language = SessionPrefs.getIntPref(context, "LANGUAGE_SELECTED");
        if (language == 2) {
            title.setText(item.getChineseName());
        } else {
            title.setText(item.getName());
        }

        // The checked state is set from the item on every bind, because a recycled box may still
        // show another row's state.
        cb.setChecked(item.isSelected());

        // Listeners are replaced on every bind, so a recycled row never acts on the item it showed
        // before.
        cb.setOnClickListener(new ParentCategoryCheckBoxClickListener(this, item, position));
        title.setOnClickListener(new CategoryToggleListener(this, cb, item, position));
        arrow.setOnClickListener(new FragmentOpenListener(this, language, item));

        return vi;
    }
}
