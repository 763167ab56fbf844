/*
 * Text view that applies the RobotoCondensed-Light.ttf asset font from all three constructors.
 */
package com.zallenex.seemou.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class RCLTextView extends TextView {
    public RCLTextView(Context context) {
        super(context);
        applyFont();
    }

    public RCLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public RCLTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }


    /**
     * Each instance loads its own Typeface from assets; createFromAsset throws if the file is
     * missing.
     */
    public void applyFont(){
        Typeface myTypeface = Typeface.createFromAsset( getContext().getAssets(),"RobotoCondensed-Light.ttf");
        setTypeface(myTypeface);
    }
}
