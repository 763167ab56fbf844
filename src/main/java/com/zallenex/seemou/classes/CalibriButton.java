/*
 * Button that draws its text in the Calibri.ttf font loaded from the app's assets.
 */
package com.zallenex.seemou.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CalibriButton extends Button {

	   /**
	    * Unlike the two constructors below, this one does not call applyFont, so a button created
	    * in code keeps the default typeface.
	    */
	   public CalibriButton(Context context) {
	      super(context);
	   }

	   public CalibriButton(Context context, AttributeSet attrs) {
	      super(context, attrs);
	      applyFont();
	   }

	   public CalibriButton(Context context, AttributeSet attrs, int defStyle) {
	      super(context, attrs, defStyle);
	      applyFont();
	   }


	   /**
	    * createFromAsset loads the file again for each button built and throws if Calibri.ttf is
	    * missing from assets.
	    */
	   public void applyFont(){
	       Typeface myTypeface = Typeface.createFromAsset( getContext().getAssets(),"Calibri.ttf");
	       setTypeface(myTypeface);
	   }
}
