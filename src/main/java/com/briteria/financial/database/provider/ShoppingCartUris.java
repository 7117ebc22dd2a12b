/*
 * Content Uris for ShoppingCartProvider: item addresses the whole table or one goodsId, and pos
 * addresses one row by position.
 */
package com.briteria.financial.database.provider;

import android.net.Uri;

public class ShoppingCartUris {

    public final static Uri itemUri =     Uri.parse("content://com.financial.providers.shoppingcart/item");
    public final static Uri posUri =      Uri.parse("content://com.financial.providers.shoppingcart/pos");
}
