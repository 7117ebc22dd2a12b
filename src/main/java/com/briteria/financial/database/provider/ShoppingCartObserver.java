/*
 * When a change notification arrives, reloads every shopping-cart row through DatabaseManager and
 * posts the list to the given Handler as a message with what 1 and the list as obj. The Handler's
 * owner therefore receives the data itself, not just a signal.
 */
package com.briteria.financial.database.provider;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;

import java.util.List;

public class ShoppingCartObserver extends ContentObserver {
    private static String tag = ShoppingCartObserver.class.getSimpleName();

    private Context context;
    private Handler handler;

    public ShoppingCartObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        // The Handler was passed to the ContentObserver constructor, so this runs on the Handler's
        // thread; a slow query here holds up that thread's other messages.
        List<ShoppingCartInfo> list = DatabaseManager.getInstance(context).getShoppingCarts();
        handler.obtainMessage(1, list).sendToTarget();
    }
}
