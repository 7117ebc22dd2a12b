package com.briteria.financial;

/**
 * Attribute sets that the app's custom views read from their layout attributes.
 */
public class ThemeAttrs {
    /**
     * CustomListView: index 0 is lvMaxHeight, the list's maximum height.
     */
    public static final int[] CustomLV = R.styleable.CustomLV;
}
