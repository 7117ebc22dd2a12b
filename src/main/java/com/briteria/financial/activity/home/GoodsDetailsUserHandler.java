/*
 * Handles the stored-user message for GoodsDetailsActivity on the looper of the thread that
 * created the handler. When the message carries a logged-in user, it creates the activity's order
 * service and then loads that user's participation.
 */
package com.briteria.financial.activity.home;

import android.os.Handler;
import android.os.Message;

import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;

class GoodsDetailsUserHandler extends Handler {

    final GoodsDetailsActivity activity;

    GoodsDetailsUserHandler(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only message code 2 is acted on, and its obj must be a UserDBInfo or null. Any other
            // code is ignored.
            case 2:
                UserDBInfo userDBInfo = (UserDBInfo) msg.obj;
                // The order service is assigned before loadUserParticipation is called. A null
                // user, or any isLogin value other than "1", skips both steps.
                if (userDBInfo != null && "1".equals(userDBInfo.isLogin)) {
                    this.activity.orderService = ServiceFactory.create(this.activity.context);
                    this.activity.loadUserParticipation();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
