/*
 * Backs a list of SelectableItem rows, each with a checkbox and a category name, and turns
 * selection changes into signed server requests. getView binds each item's checked state and
 * attaches a CategoryCheckBoxClickListener to the checkbox and a CategoryRowClickListener to the
 * title. Both listeners call back into addCategory or removeCategory. Those two methods build the
 * same JSON body of category id, user id and token, and they differ only in endpoint and listener
 * pair. The items list is shared with the row click listener, which writes into it directly.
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
 * List adapter for choosing child categories; checking or
 * unchecking a row adds or removes the category on the server.
 */
public class CategoryListAdapter extends BaseAdapter {
    
    private LayoutInflater inflater = null;
    
    ArrayList items;
    private Context context = null;
    
    private SeemouApp app;
    
    public CategoryListAdapter(final Context context, final ArrayList list) {
        super();
        this.context = context;
        items = list;   
        
        app = (SeemouApp) context.getApplicationContext();
        
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Builds the add request. The token is SessionPrefs.hmacSha256 applied to the category id
     * followed by the user id, keyed with the stored secret key. For example, category "12" and
     * user "345" give the plain text "12345".
     */
    final void addCategory(final String prefCategoryId) {
            
        HashMap<String, String> map = new HashMap<String, String>();
        String url = ApiV1Endpoints.addChildCategoryUrl();
        
        String token = "";
        
        String userId = app.getLoginUserId();
        String plainToken = prefCategoryId + userId;
        
        // Any exception from fetching the key or computing the token is only printed, and the
        // request still goes out with token left at its initial value.
        try {
            String secretKey = SessionPrefs.getSecretKey(context);
            token = SessionPrefs.hmacSha256(secretKey, plainToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        map.put("category_id", prefCategoryId);
        map.put("user_id", userId);
        map.put("token", token);
        
        JSONObject jsonObj = new JSONObject(map);
        
        // With a non-null JSON body this Volley constructor sends a POST. The result arrives later
        // on the listener pair, not here.
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(url, jsonObj,
                new AddCategoryResponseListener(this), new AddCategoryErrorListener(this));
        
        app.addRequest(jsonObjRequest);
    }
    
    /**
     * Mirror of addCategory that uses the remove endpoint and the Remove listener pair; the body
     * and token are built the same way.
     */
    final void removeCategory(final String prefCategoryId) {
                
        HashMap<String, String> map = new HashMap<String, String>();
        String url = ApiV1Endpoints.removeChildCategoryUrl();
        
        String token = "";
        
        String userId = app.getLoginUserId();
        String plainToken = prefCategoryId + userId;
        
        try {
            String secretKey = SessionPrefs.getSecretKey(context);
            token = SessionPrefs.hmacSha256(secretKey, plainToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        map.put("category_id", prefCategoryId);
        map.put("user_id", userId);
        map.put("token", token);
        
        JSONObject jsonObj = new JSONObject(map);
        
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest(url, jsonObj,
                new RemoveCategoryResponseListener(this), new RemoveCategoryErrorListener(this));
        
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
        // The id must hold a number; any other text throws NumberFormatException.
        return Long.valueOf(item.getId());
    }
    
    @Override
    public View getView(int position, View row, ViewGroup parent) {
        View vi = row;

        // Only a null row is inflated. A recycled row is reused, and its views are looked up again
        // on every call.
        if (vi == null) {
            vi = inflater.inflate(R.layout.adapter_choose_child_category, null);
        }
        
        CheckBox cb = (CheckBox) vi.findViewById(R.id.chkCategory); 
        TextView title = (TextView) vi.findViewById(R.id.tvCategory);
        
        SelectableItem item = (SelectableItem) items.get(position); 
     
        //Language option 2 shows the alternate category name
        if (SessionPrefs.getIntPref(context, "LANGUAGE_SELECTED") == 2) {
            title.setText(item.getChineseName());     
        } else {
            title.setText(item.getName());
        }
        
        if (item.isSelected()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
        
        // New listeners are attached on each bind, so a recycled row never acts on the item it
        // showed before.
        cb.setOnClickListener(new CategoryCheckBoxClickListener(this, item));
        
        // The title gets its own listener holding the checkbox and position, so tapping the name
        // toggles the box as well.
        title.setOnClickListener(new CategoryRowClickListener(this, cb, item, position));
        
        return vi;
    }
}
