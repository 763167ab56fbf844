/*
 * Edit field that applies the Calibri.ttf asset font from all three constructors.
 */
package com.zallenex.seemou.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class CalibriEditText extends EditText {

	   public CalibriEditText(Context context) {
	      super(context);
	      applyFont();
	   }

	   public CalibriEditText(Context context, AttributeSet attrs) {
	      super(context, attrs);
	      applyFont();
	   }

	   public CalibriEditText(Context context, AttributeSet attrs, int defStyle) {
	      super(context, attrs, defStyle);
	      applyFont();
	   }

	   private void applyFont() {
		   // Layout previews run in edit mode; skipping the asset load there lets the editor draw
		   // the field with the default font.
		   if(!isInEditMode()) {
			   Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "Calibri.ttf");
			   setTypeface(myTypeface);
		   }
	   }
}
