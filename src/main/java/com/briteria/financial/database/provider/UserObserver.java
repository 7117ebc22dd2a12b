/*
 * On each user-table change, reloads the current user's row using the id stored under USERID in
 * shared preferences. It stores that row in the static UserManager.userDBInfo and then posts it to
 * the Handler as a message with what 2 and the row as obj.
 */
package com.briteria.financial.database.provider;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import com.briteria.financial.user.UserManager;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.SharedPrefsHelper;

public class UserObserver extends ContentObserver {
	private static String tag = UserObserver.class.getSimpleName();

	private Context context;
	private Handler handler;

	public UserObserver(Context context, Handler handler) {
		super(handler);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);

		// The stored long id is turned into text because getUserInfo is called with a String key.
		String userId = String.valueOf(SharedPrefsHelper.getInstance(AppUtils.getInstance().getContext()).getLong("USERID"));
		DatabaseManager dbManager = DatabaseManager.getInstance(context);
		UserDBInfo userInfo = dbManager.getUserInfo(userId);
		// The shared field is set before the message is sent, so code handling the message can
		// read either msg.obj or UserManager.userDBInfo.
		UserManager.userDBInfo = userInfo;
		handler.obtainMessage(2, userInfo).sendToTarget();
	}
}
