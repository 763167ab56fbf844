/*
 * Declares an empty package-private class with no members.
 */
package com.zallenex.seemou.adapter;

class EmptyPlaceholderOne {
}
