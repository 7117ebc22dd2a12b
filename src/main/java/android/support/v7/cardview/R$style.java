/*
 * Integer resource identifiers for the card view styles, passed to Android resource lookups
 * instead of names.
 */
package android.support.v7.cardview;

public final class R$style
{
    public static final int Base_CardView = 2131230881;
    public static final int CardView = 2131230864;
    public static final int CardView_Dark = 2131230928;
    public static final int CardView_Light = 2131230929;
}
