package com.zallenex.seemou.adapter;

/**
 * Error callback for category requests; it only logs the message.
 */
class CategoryErrorListener implements com.a.a.w {
    
    final CategoryAdapter owner;
    
    CategoryErrorListener(CategoryAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void a(com.a.a.ac e) {
        com.a.a.ad.c("Error:", e.getMessage());
    }
}
