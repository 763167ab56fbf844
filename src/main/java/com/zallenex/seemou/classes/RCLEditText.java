/*
 * Edit field that applies the RobotoCondensed-Light.ttf asset font from all three constructors.
 */
package com.zallenex.seemou.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class RCLEditText extends EditText {

    public RCLEditText(Context context) {
        super(context);
        applyFont();
    }

    public RCLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public RCLEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // Layout previews run in edit mode; skipping the asset load there lets the editor draw the
        // field with the default font.
        if(!isInEditMode()) {
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed-Light.ttf");
            setTypeface(myTypeface);
        }
    }
}
