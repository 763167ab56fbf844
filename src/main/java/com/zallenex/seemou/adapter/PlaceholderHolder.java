/*
 * Empty package-private class: no fields, and only the implicit default constructor.
 */
package com.zallenex.seemou.adapter;

class PlaceholderHolder {
    
}
