/*
 * Fixed list of five withdrawal status labels, in order: unreviewed, approved, rejected,
 * withdrawal succeeded, withdrawal failed.
 */
package com.briteria.financial.activity.mine;

import java.util.ArrayList;

class WithdrawStatusList extends ArrayList<String>{
    final WithdrawRecordActivity activity;

    WithdrawStatusList(WithdrawRecordActivity activity) {
        this.activity = activity;

        add("未审核");
        add("审核通过");
        add("审核未通过");
        add("提现成功");
        add("提现失败");
    }
}
