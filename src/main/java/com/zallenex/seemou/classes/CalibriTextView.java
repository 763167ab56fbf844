/*
 * Text view that applies the Calibri.ttf asset font from all three constructors.
 */
package com.zallenex.seemou.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CalibriTextView extends TextView {

	   public CalibriTextView(Context context) {
	      super(context);
	      applyFont();
	   }

	   public CalibriTextView(Context context, AttributeSet attrs) {
	      super(context, attrs);
	      applyFont();
	   }

	   public CalibriTextView(Context context, AttributeSet attrs, int defStyle) {
	      super(context, attrs, defStyle);
	      applyFont();
	   }


	   /**
	    * Each instance loads its own Typeface from assets; createFromAsset throws if Calibri.ttf
	    * is missing.
	    */
	   public void applyFont(){
	       Typeface myTypeface = Typeface.createFromAsset( getContext().getAssets(),"Calibri.ttf");
	       setTypeface(myTypeface);
	   }
}
