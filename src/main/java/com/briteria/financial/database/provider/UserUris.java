/*
 * Content Uris for UserProvider: item reaches the table or one uid, and pos reaches one row by
 * position.
 */
package com.briteria.financial.database.provider;

import android.net.Uri;

public class UserUris {

    public final static Uri itemUri =     Uri.parse("content://com.financial.providers.user/item");
    public final static Uri posUri =      Uri.parse("content://com.financial.providers.user/pos");
}
