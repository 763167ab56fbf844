package com.zallenex.seemou.adapter;

/**
 * Error callback for subcategory requests; it only logs the message.
 */
class SubcategoryErrorListener implements com.a.a.w {
    
    final CategoryAdapter owner;
    
    SubcategoryErrorListener(CategoryAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void a(com.a.a.ac e) {
        com.a.a.ad.c("Error:", e.getMessage());
    }
}
