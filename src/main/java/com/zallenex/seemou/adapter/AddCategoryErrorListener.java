package com.zallenex.seemou.adapter;

/**
 * Error callback for adding a category; it only logs the error message.
 */
class AddCategoryErrorListener implements com.a.a.w {
    
    final CategoryListAdapter adapter;
    
    AddCategoryErrorListener(CategoryListAdapter adpt) {
        adapter = adpt;
    }

    @Override
    public void a(com.a.a.ac e) {
        com.a.a.ad.c("Error:", e.getMessage());
    }
}
