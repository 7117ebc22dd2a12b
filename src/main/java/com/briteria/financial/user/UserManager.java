/*
 * Tracks the signed-in user as a uid under the USERID preference plus a user row in the database.
 * Each getUserInfo call reads both again and caches the result in the public static userDBInfo.
 * isLoggedIn and logout both go through getUserInfo. Logout marks the stored user as signed out,
 * saves it, and then drops the uid and the cached user.
 */
package com.briteria.financial.user;

import android.content.Context;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.SharedPrefsHelper;

/**
 * The signed-in user: the stored user whose uid is kept under USERID, signed in while its isLogin
 * is "1".
 */
public class UserManager {
    private static final UserManager instance = new UserManager();
    /**
     * The user last read from the database.
     */
    public static UserDBInfo userDBInfo;

    public static UserManager getInstance() {
        return instance;
    }

    private Context context() {
        return AppUtils.getInstance().getContext();
    }

    public UserDBInfo getUserInfo() {
        // Read on every call rather than cached, so a change to USERID takes effect at once.
        long uid = SharedPrefsHelper.getInstance(context()).getLong("USERID");
        // A uid of 0 counts as no user and yields null without a database query.
        userDBInfo = uid == 0 ? null : DatabaseManager.getInstance(context()).getUserInfo(String.valueOf(uid));
        return userDBInfo;
    }

    public boolean isLoggedIn() {
        UserDBInfo user = getUserInfo();
        // Signed in only when a user is stored and its isLogin is exactly "1".
        return user != null && "1".equals(user.isLogin);
    }

    public void changeUser(UserDBInfo user) {
        DatabaseManager.getInstance(context()).save(user);
    }

    public void logout() {
        UserDBInfo user = getUserInfo();
        if (user != null) {
            // Marked "0" and saved before USERID is removed, because getUserInfo needs the uid to
            // find the row.
            user.isLogin = "0";
            changeUser(user);
        }
        // After this, getUserInfo reads uid 0 and returns null.
        SharedPrefsHelper.getInstance(context()).remove("USERID");
        userDBInfo = null;
    }
}
