/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zallenex.seemou.adapter;

class PromotionPlaceholder {
}
