/*
 * Gives process-wide access to the cart and user tables. getInstance lazily builds one instance on
 * the application context, and its DAOs come from a DatabaseHelper. Every method wraps
 * SQLException in IllegalStateException. Each write ends by notifying the cart or user item URI
 * through the content resolver, so observers can reload.
 */
package com.briteria.financial.database;

import android.content.Context;
import android.net.Uri;

import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.database.provider.ShoppingCartUris;
import com.briteria.financial.database.provider.UserUris;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;
import java.util.List;

/**
 * Reads and writes the cart and the user tables; every write notifies the provider URIs that the
 * screens observe.
 */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final Context context;
    private final Dao<ShoppingCartInfo, Integer> cartDao;
    private final Dao<UserDBInfo, Integer> userDao;

    private DatabaseManager(Context context) throws SQLException {
        // The application context is kept because the instance outlives any one screen.
        this.context = context.getApplicationContext();
        DatabaseHelper helper = new DatabaseHelper(this.context);
        cartDao = DaoManager.createDao(helper.getConnectionSource(), ShoppingCartInfo.class);
        userDao = DaoManager.createDao(helper.getConnectionSource(), UserDBInfo.class);
    }

    /**
     * Synchronized so two threads calling for the first time cannot build two instances; any
     * Context passed after the first call is ignored.
     */
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            try {
                instance = new DatabaseManager(context);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private void notifyChange(Uri uri) {
        context.getContentResolver().notifyChange(uri, null);
    }

    public List<ShoppingCartInfo> getShoppingCarts() {
        try {
            return cartDao.queryForAll();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds goods to the cart; goods already there get the new count added to theirs, capped at
     * the shares left and rounded down to the minimum, as the cart's own counts are.
     */
    public void save(ShoppingCartInfo info) {
        try {
            List<ShoppingCartInfo> found = cartDao.queryForEq("goodsId", info.goodsId);
            if (found.isEmpty()) {
                cartDao.create(info);
            } else {
                // Only the first row of this goodsId is merged; the new info takes that row's _id
                // so update overwrites it.
                ShoppingCartInfo old = found.get(0);
                info._id = old._id;
                long max = info.crowdfundingTotalTimes - info.crowdfundingTimes;
                // The sum is capped at the shares left, divided by the minimum, raised to at least
                // one step and multiplied back. With whole counts, old 3, new 5, total 100, sold
                // 90 and minimum 5: max is 10, min(8, 10) = 8, 8 / 5 = 1, and 1 times 5 gives 5.
                info.count = Math.max(Math.min(info.count + old.count, max) / info.crowdfundingMinTimes, 1) * info.crowdfundingMinTimes;
                cartDao.update(info);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        notifyChange(ShoppingCartUris.itemUri);
    }

    public void update(ShoppingCartInfo info) {
        try {
            // Every stored row of this goodsId is overwritten with info, each time under that
            // row's _id. With no such row nothing is written, yet observers are still notified.
            for (ShoppingCartInfo old : cartDao.queryForEq("goodsId", info.goodsId)) {
                info._id = old._id;
                cartDao.update(info);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        notifyChange(ShoppingCartUris.itemUri);
    }

    public void delete(long goodsId) {
        try {
            // Deletes every row of this goodsId; when none is found, nothing is deleted.
            cartDao.delete(cartDao.queryForEq("goodsId", goodsId));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        notifyChange(ShoppingCartUris.itemUri);
    }

    public UserDBInfo getUserInfo(String userId) {
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        try {
            // Long.valueOf throws NumberFormatException when userId is not a number; a null or
            // empty userId returned null above.
            List<UserDBInfo> found = userDao.queryForEq("uid", Long.valueOf(userId));
            return found.isEmpty() ? null : found.get(0);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores the whole user, replacing the stored row of the same uid.
     */
    public void save(UserDBInfo info) {
        try {
            List<UserDBInfo> found = userDao.queryForEq("uid", info.uid);
            if (found.isEmpty()) {
                userDao.create(info);
            } else {
                // Taking the stored _id makes update replace that row instead of adding a second
                // row for the same uid.
                info._id = found.get(0)._id;
                userDao.update(info);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        notifyChange(UserUris.itemUri);
    }

    /**
     * Writes only the avatar of the stored user of the same uid.
     */
    public void updateUserInfo(UserDBInfo info) {
        try {
            for (UserDBInfo old : userDao.queryForEq("uid", info.uid)) {
                // Only headSculpture is copied onto the stored row, so every other stored field
                // keeps its value.
                old.headSculpture = info.headSculpture;
                userDao.update(old);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        notifyChange(UserUris.itemUri);
    }
}
