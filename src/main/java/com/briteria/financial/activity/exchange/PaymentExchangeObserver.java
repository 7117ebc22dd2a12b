/*
 * Handles the exchange-payment response for PaymentExchangeActivity. On success it refreshes the
 * user and returns to the main screen with the exchange record opened on top. One specific retcode
 * shows a recharge prompt, and any other failure shows a toast. Each outcome re-enables btn_pay.
 */
package com.briteria.financial.activity.exchange;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.briteria.financial.R;
import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.mine.ExchangeRecordActivity;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.TradeListInfo;
import com.briteria.financial.sync.UserManager;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class PaymentExchangeObserver implements Observer<Response<TradeListInfo>> {

    final PaymentExchangeActivity activity;

    PaymentExchangeObserver(PaymentExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
        activity.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of OrderingResponse", e);
        activity.hideLoading();
        // Re-enabling the pay button here and in handleOrderResult lets the user retry after any
        // result.
        activity.btn_pay.setEnabled(true);
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Response<TradeListInfo> response) {
        handleOrderResult(response);

    }

    public void handleOrderResult(Response<TradeListInfo> response) {
        activity.btn_pay.setEnabled(true);
        if (response.isSuccess()) {
            // The user data is refreshed before navigating, so screens that show it can pick up
            // the new point balance.
            UserManager.getInstance().updateUser();
            Intent intent = new Intent(activity.context, MainActivity.class);
            // CLEAR_TOP finishes any activities above an existing MainActivity in the task. The
            // payment and order screens are gone once the user lands back on it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index", 1);
            Intent recordIntent = new Intent(activity.context, ExchangeRecordActivity.class);
            recordIntent.putExtra("category", 1);
            recordIntent.putExtra("success", 1);
            // startActivities stacks the record screen above MainActivity. The user sees the
            // record first, and back leads to the main screen at index 1.
            activity.startActivities(new Intent[]{intent, recordIntent});
        } else {
            // Only this exact retcode shows the dialog. Every other failure goes to the toast
            // branch.
            if ("100100010008".equals(response.getRetcode())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                builder.setMessage("积分不足请先充值");
                builder.setNegativeButton("取消", new PaymentDialogCancelListener(this));
                builder.setPositiveButton("去充值", new PaymentDialogRechargeListener(this));
                AlertDialog dialog = builder.create();
                // The soft input mode is set on the window before show() so it applies when the
                // dialog appears.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.show();
            } else {
                ToastUtil.show(activity.context, "下单失败：" + response.getRetmsg());
            }
        }
    }
}
