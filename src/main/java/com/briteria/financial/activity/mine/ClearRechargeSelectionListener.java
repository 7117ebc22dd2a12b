/*
 * Clears the chosen preset recharge amount in AddCreditActivity, marks the custom amount field as
 * selected and resets rechargeAmount to 0.
 */
package com.briteria.financial.activity.mine;

import android.view.View;
import android.widget.RadioButton;

import com.briteria.financial.R;
import com.briteria.financial.util.ToastUtil;

class ClearRechargeSelectionListener implements View.OnClickListener {

    final AddCreditActivity activity;

    ClearRechargeSelectionListener(AddCreditActivity addCreditActivity) {
        this.activity = addCreditActivity;
    }

    @Override
    public void onClick(View v) {
        // Any exception from looking up or unchecking the checked button is caught, so the
        // background change and amount reset below still run.
        try {
            int checkedId = activity.rg_recharge.getCheckedRadioButtonId();
            RadioButton selectedButton = (RadioButton) activity.findViewById(checkedId);
            selectedButton.setChecked(false);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.hide(activity.context,"异常");
        }
        activity.et_other.setBackgroundResource(R.drawable.shape_point_bg_sel);
        activity.rechargeAmount=0;
    }
}
