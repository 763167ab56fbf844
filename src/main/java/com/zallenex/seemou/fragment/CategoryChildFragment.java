/*
 * Shows the child categories of one parent category in a list. newInstance stores the parent id
 * and name as arguments. onCreate reads them, sets the action bar title, and builds an empty list
 * with its adapter. onCreateView binds that adapter and calls loadCategories, which sends a signed
 * JSON array request through the app object. The success and failure of that request go to
 * ChildCategoriesSuccessListener and ChildCategoriesErrorListener, and each receives this
 * fragment.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.CategoryListAdapter;
import com.zallenex.seemou.classes.ApiV1Endpoints;

import java.util.ArrayList;
import com.android.volley.toolbox.JsonArrayRequest;

public class CategoryChildFragment extends Fragment{

    private ListView listView;
    /**
     * Created empty in onCreate and passed to CategoryListAdapter there, before any view exists.
     */
    ArrayList categories;
    ProgressBar loadingBar;
    CategoryListAdapter adapter;
    private SeemouApp app;
    /**
     * Set only when arguments were supplied; otherwise it stays null and is passed as null to the
     * URL builder in loadCategories.
     */
    private String parentId;
    private String parentName;

    /**
     * Used to create fragment and accept fragment arguments
     * @param parentCategoryName - String
     * @return CategoryChildFragment
     */
    public static CategoryChildFragment newInstance(String parentCategoryId, String parentCategoryName){
        // The keys "parentId" and "parentName" must match the ones read back in onCreate(Bundle).
        CategoryChildFragment f = new CategoryChildFragment();
        Bundle args = new Bundle();
        args.putString("parentId", parentCategoryId);
        args.putString("parentName", parentCategoryName);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_preferences_child, container, false);
        loadingBar = (ProgressBar) view.findViewById(R.id.pbLoading);
        listView = (ListView) view.findViewById(R.id.lvChildCategory);
        // The adapter and categories are created in onCreate(Bundle). They must exist before the view is
        // built.
        listView.setAdapter(adapter);

        // A new request is sent each time the view is built, so coming back to this fragment
        // fetches the categories again.
        loadCategories();

        return view;
    }

    /*************************************************************
     * Loads the child categories of the parent category.
     *************************************************************/
    public void loadCategories(){

        // The user id goes into the URL and is also the text that is signed to form auth_key.
        String user_id = app.getLoginUserId();
        String auth_key = "";

        try {
            // If signing throws, auth_key keeps the empty string and the request is still built
            // and sent with it.
            auth_key = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), user_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = ApiV1Endpoints.retrieveParentCategoryUrl(parentId, user_id, auth_key);

        JsonArrayRequest request = new JsonArrayRequest(
                url,
                new ChildCategoriesSuccessListener(this),
                new ChildCategoriesErrorListener(this));

        // The request is handed to the app object. Volley then calls either the success listener
        // with the JSON array or the error listener with the failure.
        app.addRequest(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (SeemouApp) getActivity().getApplicationContext();

        if(getArguments() != null){
            parentId = getArguments().getString("parentId");
            parentName = getArguments().getString("parentName");
            // The title is taken from the arguments, so it is set only when arguments exist.
            getActivity().getActionBar().setTitle(parentName);
        }

        categories = new ArrayList<>();
        adapter = new CategoryListAdapter(getActivity() , categories);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
