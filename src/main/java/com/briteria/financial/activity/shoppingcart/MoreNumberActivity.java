/*
 * Only sets its content view, activity_cart_more_number, on creation; it has no fields, data
 * loading or click handling.
 */
package com.briteria.financial.activity.shoppingcart;

import android.os.Bundle;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;

public class MoreNumberActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_more_number);
    }
}
