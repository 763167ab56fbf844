package com.zallenex.seemou.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.zallenex.seemou.R;
import com.zallenex.seemou.classes.SearchResult;
import android.support.v4.app.FragmentTransaction;

/**
 * Opens the detail of a tapped result; rows flagged isHeading are section headings and do nothing.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {

  // Used to access member variables of the external class
  final GeneralSearchFragment fragment;

  SearchItemClickListener(GeneralSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView parent, View view,
      int position, long id) {
    // Get the clicked search result item
    SearchResult result = (SearchResult) fragment.results.get(position);

    if (!result.isHeading()) {

      // Receive the clicked item id
      String itemId = result.getId();

      // The stack transaction used to display the item detail
      FragmentTransaction transaction = fragment
          .getActivity().getSupportFragmentManager().beginTransaction();
      transaction.addToBackStack(null);

      if (result.isOutlet()) {

        // Construct the outlet detail fragment
        transaction
            .add(R.id.container,
                OutletDetailFragment.newInstance(itemId,
                    result.getName(), fragment.getActivity()
                        .getString(R.string.action_search),
                0)).commit();

      } else {
        transaction.add(R.id.container,
            PromotionDetailsFragment.newInstance(itemId,
              result.getName())).commit();
      }
    }
  }
}
