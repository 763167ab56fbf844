/*
 * Text view that applies the Calibri-Italic.ttf asset font from all three constructors.
 */
package com.zallenex.seemou.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CalibriItalicTextView  extends TextView {
    public CalibriItalicTextView(Context context) {
        super(context);
        applyFont();
    }

    public CalibriItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CalibriItalicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }


    /**
     * There is no edit-mode check, so layout previews also try to load the asset; createFromAsset
     * throws if the file is missing.
     */
    public void applyFont(){
        Typeface myTypeface = Typeface.createFromAsset( getContext().getAssets(),"Calibri-Italic.ttf");
        setTypeface(myTypeface);
    }
}
