/*
 * Lists recommended promotions from the v2 API for the state saved in preferences, with
 * pull-to-refresh. onCreate creates the promotions list and its PromotionAdapter before
 * onCreateView attaches the adapter to the ListView. loadPromotions signs the state and user id,
 * sends a JsonArrayRequest and turns each returned row into a PromotionEntry. On error it hides
 * the loaders and shows a Crouton alert. Tapping a row opens PromotionDetailsFragment for that
 * promotion.
 */
package com.zallenex.seemou.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.zallenex.seemou.R;
import com.zallenex.seemou.SeemouApp;
import com.zallenex.seemou.SessionPrefs;
import com.zallenex.seemou.adapter.PromotionAdapter;
import com.zallenex.seemou.classes.PromotionEntry;
import com.zallenex.seemou.classes.ApiV2Endpoints;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import android.support.v4.app.FragmentTransaction;

public class PromotionRecommendedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
	/**
	 * This list is passed to the adapter in onCreate; parseList appends to it, and list positions
	 * index straight into it.
	 */
	ArrayList promotions;
	private ListView listView;
	PromotionAdapter adapter;
	SwipeRefreshLayout refreshLayout;
	ProgressBar loadingBar;
	private SeemouApp app;

	public static PromotionRecommendedFragment newInstance()
	{
        return new PromotionRecommendedFragment();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		final View v = inflater.inflate(R.layout.fragment_promotion_happening, container, false);

		refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);

		// All four spinner colors are transparent, so the swipe spinner's arcs do not show.
		refreshLayout.setColorSchemeResources(
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent,
                android.R.color.transparent);

		loadingBar = (ProgressBar) v.findViewById(R.id.pbLoading);

		listView = (ListView) v.findViewById(R.id.lvPromotion);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id)
			{
                PromotionEntry promotion = (PromotionEntry) promotions.get(position);

                // Each tap adds a new detail fragment built from the promotion's id and name over
                // R.id.container, and back returns to this list.
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.addToBackStack(null);
                ft.add(R.id.container, PromotionDetailsFragment.newInstance(promotion.getId(), promotion.getName())).commit();
			}
		});

		return v;
	}

	@Override
	public void onRefresh()
	{
		// parseList appends, so the list is cleared first; otherwise a refresh would show every
		// promotion twice.
		promotions.clear();
		adapter.notifyDataSetChanged();
		loadPromotions();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (SeemouApp) getActivity().getApplicationContext();
		promotions = new ArrayList();
		adapter = new PromotionAdapter(getActivity(), promotions);
	}

	public void loadPromotions()
	{
		String userId = app.getLoginUserId();

		String token = "";
		String state = SessionPrefs.getStringPref(getActivity(), "PREF_STATE_EN");

		// An empty state preference is sent as "all".
		if (state.equals(""))
			state = "all";

		try {
			// Encoding happens before signing, so the token covers the encoded text: a state of
			// "two words" is both sent and signed as "two+words".
			state = URLEncoder.encode(state, "utf-8");
			// The token signs state followed by user id; on failure the token stays "" and the
			// request is still sent.
			token = SessionPrefs.hmacSha256(SessionPrefs.getSecretKey(getActivity()), state + userId);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		String url = ApiV2Endpoints.recommendedPromotionStateUrl(state, userId, token);

		Log.d("Promo Recommended", url);
		// The loading bar stays visible until parseList finishes or the error listener hides it.
		loadingBar.setVisibility(View.VISIBLE);

        JsonArrayRequest jsonRequest = new JsonArrayRequest(url, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                parseList((JSONArray) response);
            }

            public void parseList(JSONArray response) {

                try {
                    // A bad row throws JSONException out of the loop. Earlier rows stay in
                    // promotions, but the adapter is not notified and both loading indicators stay
                    // shown.
                    for (int i = 0; i < response.length(); i++) {

                        JSONObject jRow = response.getJSONObject(i);
                        String id = jRow.getString("id");
                        String name = jRow.getString("name");
                        String desc = jRow.getString("description");
                        String startDate = jRow.getString("start_date");
                        String endDate = jRow.getString("end_date");
                        String imgUrl = jRow.getString("imgurl");
                        String imgUrlThumb = jRow.getString("imgurl_thumb");

                        PromotionEntry ar = new PromotionEntry();
                        ar.setId(id);
                        ar.setName(name);
                        ar.setDescription(desc);
                        ar.setStartDate(startDate);
                        ar.setEndDate(endDate);
                        ar.setImageUrl(imgUrl);
                        ar.setThumbUrl(imgUrlThumb);
                        promotions.add(ar);
                    }

                    adapter.notifyDataSetChanged();
                    loadingBar.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The views are null-checked and getActivity may be null because the response can
                // arrive after the fragment has left its activity, and Crouton needs that
                // activity.
                if (loadingBar != null)
                    loadingBar.setVisibility(View.GONE);

                if (refreshLayout != null)
                    refreshLayout.setRefreshing(false);

                if (getActivity() != null)
                {
                    Crouton.makeText(getActivity(), getActivity().getString(R.string.error_json_general), Style.ALERT).show();
                }
            }
        });

        app.addRequest(jsonRequest);
	}

    @Override
    public void onResume()
    {
        super.onResume();
        // The list loads only when it is empty, so coming back from a detail fragment keeps the
        // current list; an empty server result is requested again on each resume.
        if (promotions.isEmpty())
        {
            loadPromotions();
        }
    }
}
