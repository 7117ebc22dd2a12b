/*
 * Turns a preset recharge choice in AddCreditActivity's radio group into rechargeAmount. It
 * divides the preset value by the user's rmbJifenRate and truncates the result to a whole number.
 * Each preset also gives the custom field its unselected background, the reverse of what
 * ClearRechargeSelectionListener does.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.R;
import com.briteria.financial.widget.OnRadioCheckedListener;
import com.briteria.financial.widget.RelativeRadioGroup;

class RechargeRadioListener implements OnRadioCheckedListener{

    final AddCreditActivity activity;

    RechargeRadioListener(AddCreditActivity addCreditActivity) {
        this.activity = addCreditActivity;
    }

    @Override
    public void onCheckedChanged(final RelativeRadioGroup group, int checkedId) {
        // An id outside the five presets matches no case and leaves rechargeAmount unchanged.
        switch (checkedId) {
            case R.id.rb_one:
                group.setFocusable(true);
                activity.et_other.setBackgroundResource(R.drawable.shape_point_bg);
                // The cast to long truncates. A rate of 0.5 gives 20 / 0.5 = 40, and a rate of 3
                // gives 6.67, which is stored as 6.
                activity.rechargeAmount=(long) (20/activity.user.rmbJifenRate.doubleValue());
                break;

            case R.id.rb_five:
                group.setFocusable(true);
                activity.et_other.setBackgroundResource(R.drawable.shape_point_bg);
                activity.rechargeAmount=(long) (50/activity.user.rmbJifenRate.doubleValue());
                break;


            case R.id.rb_ten:
                group.setFocusable(true);
                activity.et_other.setBackgroundResource(R.drawable.shape_point_bg);
                activity.rechargeAmount=(long) (100/activity.user.rmbJifenRate.doubleValue());
                break;

            case R.id.rb_twenty:
                group.setFocusable(true);
                activity.et_other.setBackgroundResource(R.drawable.shape_point_bg);
                activity.rechargeAmount=(long) (200/activity.user.rmbJifenRate.doubleValue());
                break;


            case R.id.rb_thirty:
                group.setFocusable(true);
                activity.et_other.setBackgroundResource(R.drawable.shape_point_bg);
                activity.rechargeAmount=(long) (500/activity.user.rmbJifenRate.doubleValue());
                break;

        }
    }
}
