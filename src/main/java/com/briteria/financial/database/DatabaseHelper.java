/*
 * Opens the SQLite file financial.db through OrmLite and creates the ShoppingCartInfo and
 * UserDBInfo tables when the file is first created; DatabaseManager builds its DAOs on this
 * helper's connection source.
 */
package com.briteria.financial.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.database.entity.UserDBInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's local database: one table for the cart and one for the signed-in user.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "financial.db";
    /**
     * SQLite calls onUpgrade only when this number is higher than the version stored in the file.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, ShoppingCartInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, UserDBInfo.class);
        } catch (SQLException e) {
            // The checked SQLException is wrapped because onCreate cannot throw it, so table
            // creation fails loudly.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }
}
