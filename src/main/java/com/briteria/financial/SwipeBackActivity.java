package com.briteria.financial;

/**
 * Base of the secondary screens, which close with the back button.
 */
public class SwipeBackActivity extends ParentActivity {
}
