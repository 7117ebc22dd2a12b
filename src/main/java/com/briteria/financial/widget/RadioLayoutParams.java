package com.briteria.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout params of RelativeRadioGroup's children: plain RelativeLayout params under their own
 * type, so the group can tell its own params apart.
 */
class RadioLayoutParams extends RelativeLayout.LayoutParams {

    /**
     * Takes sizes in px, or MATCH_PARENT or WRAP_CONTENT, as for RelativeLayout.LayoutParams.
     */
    RadioLayoutParams(int width, int height) {
        super(width, height);
    }

    /**
     * Reads the layout_ attributes of a child declared in XML.
     */
    RadioLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
