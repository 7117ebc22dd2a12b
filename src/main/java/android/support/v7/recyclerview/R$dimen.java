/*
 * Integer resource identifiers for three dimension resources; being compile-time constants, their
 * values are copied into any code that reads them.
 */
package android.support.v7.recyclerview;

public final class R$dimen
{
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165311;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165312;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165313;
}
