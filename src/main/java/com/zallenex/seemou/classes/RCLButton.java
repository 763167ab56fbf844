/*
 * Button that draws its text in the RobotoCondensed-Light.ttf asset font.
 */
package com.zallenex.seemou.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class RCLButton extends Button {
    /**
     * Unlike the two constructors below, this one does not call applyFont, so a button created in
     * code keeps the default typeface.
     */
    public RCLButton(Context context) {
        super(context);
    }

    public RCLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public RCLButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }


    /**
     * createFromAsset loads the file once for each button built and throws if the asset is
     * missing.
     */
    public void applyFont(){
        Typeface myTypeface = Typeface.createFromAsset( getContext().getAssets(),"RobotoCondensed-Light.ttf");
        setTypeface(myTypeface);
    }
}
