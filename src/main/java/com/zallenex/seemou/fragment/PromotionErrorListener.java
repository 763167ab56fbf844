package com.zallenex.seemou.fragment;

import android.view.View;

import com.zallenex.seemou.R;

/**
 * Clears the loading state on failure, then shows a general error message if the fragment can
 * still reach its context.
 */
class PromotionErrorListener implements com.a.a.w {

    private final PromotionListFragment fragment;

    PromotionErrorListener(PromotionListFragment promotionListFragment) {
        fragment = promotionListFragment;
    }

    @Override
    public void a(com.a.a.ac error) {
        if(fragment.progressBar != null){
            fragment.progressBar.setVisibility(View.GONE);
        }

        if(fragment.swipeRefresh != null){
            fragment.swipeRefresh.setRefreshing(false);
        }

        // A null check, because the reply can arrive after the fragment has been detached.
        if(fragment.l()!=null) {
            a.a.a.a.a.d.a(fragment.l(), fragment.l().getString(R.string.error_json_general), a.a.a.a.a.i.a_3).b();
        }

    }
}
