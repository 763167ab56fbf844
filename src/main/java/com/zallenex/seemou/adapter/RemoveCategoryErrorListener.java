package com.zallenex.seemou.adapter;

/**
 * Error callback for removing a category; it only logs the error message.
 */
class RemoveCategoryErrorListener implements com.a.a.w {
    
    final CategoryListAdapter adapter;
    
    RemoveCategoryErrorListener(CategoryListAdapter adpt) {
        adapter = adpt;
    }

    @Override
    public void a(com.a.a.ac e) {
        com.a.a.ad.c("Error:", e.getMessage());
    }
}
