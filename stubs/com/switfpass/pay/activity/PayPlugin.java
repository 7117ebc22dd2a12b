// Stand-in for the SwiftPass (WeChat pay) SDK: starts a payment. No money can be taken here, so
// every payment ends UNPAID: a "pay_failed" broadcast (restricted to the app's own package) is
// sent from the main looper, the same path PaymentActivity.PayBackReceiver listens on. Only a
// test calling setNextResultPaid(true) makes the next payment answer "pay_success".
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.switfpass.pay.bean.RequestMsg;

public final class PayPlugin {

    public static final String ACTION_PAY_SUCCESS = "pay_success";
    public static final String ACTION_PAY_FAILED = "pay_failed";

    private static volatile boolean nextResultPaid = false;

    private PayPlugin() {
    }

    /** Answers with a "pay_failed" broadcast, or "pay_success" once after setNextResultPaid(true). */
    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        // msg is ignored here, while the real SDK submits it as a payment.
        final boolean paid = nextResultPaid;
        nextResultPaid = false;
        final Context context = activity.getApplicationContext();
        final Intent result = new Intent(paid ? ACTION_PAY_SUCCESS : ACTION_PAY_FAILED);
        result.setPackage(context.getPackageName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(result);
            }
        });
    }

    /** Test hook: makes the next unifiedAppPay call answer paid. Reset after that one call. */
    public static void setNextResultPaid(boolean paid) {
        nextResultPaid = paid;
    }
}
