/*
 * Handler that fills CreditManagerActivity's credit text views from a UserDBInfo carried in a
 * message whose what is 2. Other message codes and a null payload are ignored.
 */
package com.briteria.financial.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.util.Logger;

class CreditManagerHandler extends Handler {
  final CreditManagerActivity activity;

  CreditManagerHandler(CreditManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 2:
        UserDBInfo user = (UserDBInfo) msg.obj;
        if (user != null) {
          // A null credit or freezeCredit throws here. The catch only logs it, so the views keep
          // their earlier text.
          try {
            // The activate label shows only when frozen credit is non-zero.
            activity.tv_activate.setVisibility(user.freezeCredit.longValue() == 0 ? View.INVISIBLE
                : View.VISIBLE);
            // Available equals credit minus frozen. For example, credit 500 and frozen 120 shows
            // 380.
            activity.tv_available
                .setText(String.valueOf(user.credit.subtract(user.freezeCredit).longValue()));
            activity.tv_frozen.setText(user.freezeCredit.longValue() + "");
            activity.tv_total.setText(user.credit.longValue() + "");
          } catch (Exception e) {
            Logger.logError("user parmas is null", e);
          }
        }
        break;
    }
  }
}
