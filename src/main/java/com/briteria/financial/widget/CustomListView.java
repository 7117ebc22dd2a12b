/*
 * A ListView whose height can be capped. The two-argument constructor reads a maximum height in
 * pixels from the CustomLV styled attributes, and onMeasure then uses that value as an AT_MOST
 * limit.
 */
package com.briteria.financial.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.briteria.financial.R;
import com.briteria.financial.ThemeAttrs;

public class CustomListView extends ListView {

    /**
     * The one- and three-argument constructors leave this at 0, which onMeasure applies as a
     * 0-pixel AT_MOST limit.
     */
    private int lvMaxHeight = 0;

	public CustomListView(Context context) {
		super(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, ThemeAttrs.CustomLV);
        // Read in pixels, defaulting to 315.
        lvMaxHeight = (int)ta.getDimension(R.styleable.CustomLV_lvMaxHeight, 315.0F);
        setLvMaxHeight(lvMaxHeight);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    public int getLvMaxHeight() {
        return lvMaxHeight;
    }
	
	  @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        // A value of -1 or less passes the parent's spec through unchanged; 0 or more replaces
	        // it, so with 315 the list may be at most 315 pixels tall.
	        int maxExpandSpec = lvMaxHeight > -1?MeasureSpec.makeMeasureSpec(lvMaxHeight, MeasureSpec.AT_MOST)
	                : heightMeasureSpec;
	        super.onMeasure(widthMeasureSpec, maxExpandSpec);
	    }

	    public void setLvMaxHeight(int lvMaxHeight) {
	        this.lvMaxHeight = lvMaxHeight;
	    }
}
