/*
 * GridView whose height can grow past what the parent offers. In expanded mode it measures against
 * a near-unbounded AT_MOST limit and writes the result into its layout params. Otherwise, while
 * heightUnlimited is true, it measures with an UNSPECIFIED spec, and only when both flags are
 * false does it use the parent's spec.
 */
package com.zallenex.seemou.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {

    /**
     * Starts false, so a new grid takes the heightUnlimited branch until setExpanded(true) is
     * called.
     */
    boolean expanded = false;
    /**
     * Starts true, so an unexpanded grid ignores the parent's height until this is set false.
     */
    boolean heightUnlimited = true;

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isHeightUnlimited() {
        return heightUnlimited;
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setHeightUnlimited(boolean heightUnlimited) {
        this.heightUnlimited = heightUnlimited;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expanded mode takes priority: heightUnlimited is not consulted while expanded is true.
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            // Writes the full content height into the layout params so the parent lays the grid
            // out at that size; the view must already have layout params, or getLayoutParams()
            // returns null.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            if(isHeightUnlimited())
            {
                // A spec of 0 decodes as mode UNSPECIFIED with size 0, so GridView picks its own
                // height, which for that mode is one row plus padding.
                int expandSpec = 0;
                super.onMeasure(widthMeasureSpec, expandSpec);
            }
            else
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
