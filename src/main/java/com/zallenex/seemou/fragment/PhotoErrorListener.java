package com.zallenex.seemou.fragment;

import android.view.View;

/**
 * Clears the loading state on a failed request and shows the no-result view. Each view is
 * null-checked because the reply can arrive before the views exist.
 */
class PhotoErrorListener implements com.a.a.w {

    private final PromotionPhotoFragment2 fragment;

    PhotoErrorListener(PromotionPhotoFragment2 f) {
        fragment = f;
    }

    @Override
    public void a(com.a.a.ac error) {
        if(fragment.noResultLayout != null){
            fragment.noResultLayout.setVisibility(View.VISIBLE);
        }

        if(fragment.progressBar != null){
            fragment.progressBar.setVisibility(View.GONE);
        }

        if(fragment.swipeRefresh != null){
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
