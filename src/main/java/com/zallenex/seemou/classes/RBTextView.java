/*
 * Text view that applies the Roboto-Bold.ttf asset font from all three constructors.
 */
package com.zallenex.seemou.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RBTextView extends TextView {
    public RBTextView(Context context) {
        super(context);
        applyFont();
    }

    public RBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public RBTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }


    /**
     * Each instance loads its own Typeface from assets; createFromAsset throws if Roboto-Bold.ttf
     * is missing.
     */
    public void applyFont(){
        Typeface myTypeface = Typeface.createFromAsset( getContext().getAssets(),"Roboto-Bold.ttf");
        setTypeface(myTypeface);
    }
}
