/*
 * Checks the shopping cart under Robolectric: adding goods from the details popup and from the
 * home card, the cart tab's rows and badge, the limits on counts, and inserts through the cart and
 * user content providers. The cart lives in the local database behind DatabaseManager. Tests seed
 * it with putGoods109 and read it with storedCount. MainActivity is usually opened on the cart
 * tab, and views are looked up inside that tab because other tabs may reuse the same ids. Each
 * change is made through a view; the test then settles and compares the stored count with the row
 * and badge.
 */
package com.briteria.financial;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.activity.home.SearchGoodsActivity;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.activity.shoppingcart.PaymentActivity;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.database.provider.ShoppingCartUris;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.briteria.financial.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J05 and J21: adding to the cart, the cart tab and its badge, and the cart provider.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Taken from getInstance in setUp. Writes through it are what the cart tab shows once it has
     * loaded.
     */
    private DatabaseManager db;

    @Before
    public void setUp() {
        TestSupport.server();
        db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private MainActivity openCart() {
        // Extra index 3 opens the cart tab at start; its badge is the fourth in the tab bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.settle();
        return main;
    }

    /** Goods 109 of the seed: shares in units of 10, 300 in all, 20 taken. */
    private void putGoods109(long count) {
        // With minimum 10, total 300 and 20 taken, 280 shares remain, which is the cap the tests
        // below expect. At price 100 per share, 10 shares cost 1000 in the payment test.
        ShoppingCartInfo info = new ShoppingCartInfo();
        info.goodsId = 109;
        info.goodsName = "goods 109";
        info.imgUrls = "";
        info.crowdfundingMinTimes = 10;
        info.crowdfundingTotalTimes = 300;
        info.crowdfundingTimes = 20;
        info.crowdfundingPrice = 100;
        info.period = "109001";
        info.count = count;
        db.save(info);
    }

    /** The cart tab's content: ids are looked up there, other tabs may use the same. */
    private static View cart(MainActivity main) {
        return main.findViewById(R.id.tab_cart);
    }

    private static View row(MainActivity main) {
        ListView list = (ListView) cart(main).findViewById(R.id.lv_shoppingcart);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout pass creates the first row so it
        // can be returned. Laying out on every call keeps that row showing current data.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** The cart tab's badge: the fourth tv_badge of the tab bar. */
    private static TextView badge(MainActivity main) {
        // Badges are gathered in depth-first view order under layout_tabs, and index 3 is taken as
        // the cart's.
        List<View> badges = new ArrayList<>();
        collect(main.findViewById(R.id.layout_tabs), badges);
        return (TextView) badges.get(3);
    }

    private static void collect(View view, List<View> badges) {
        if (view.getId() == R.id.tv_badge) {
            badges.add(view);
        }
        // The loop condition also does the ViewGroup check, so a plain view at most adds itself
        // and then stops.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), badges);
        }
    }

    private long storedCount() {
        // Every caller keeps exactly one cart row, so index 0 is that row.
        return db.getShoppingCarts().get(0).count;
    }

    @Test
    public void addFromGoodsPopupShowsInCartAndBadge() {
        MainActivity main = openCart();
        cart(main).findViewById(R.id.btn_search).performClick();
        assertEquals(SearchGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The empty cart suggests goods from the server; one of them opens its details.
        RecyclerView guess = (RecyclerView) cart(main).findViewById(R.id.lv_guess);
        // The suggestions come from the server, so a non-empty adapter shows the request was
        // answered before one is clicked.
        assertTrue(guess.getAdapter().getItemCount() > 0);
        guess.measure(0, 0);
        guess.layout(0, 0, 1080, 400);
        guess.getChildAt(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());

        GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class, details).setup().get();
        TestSupport.settle();
        activity.findViewById(R.id.btn_add).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // One plus raises the count from one minimum to two, so the stored count must be 2 × 10 =
        // 20 for minimum 10.
        popup.findViewById(R.id.btn_plus).performClick();
        popup.findViewById(R.id.btn_buy).performClick();
        TestSupport.settle();

        List<ShoppingCartInfo> cart = db.getShoppingCarts();
        assertEquals(1, cart.size());
        assertEquals(2 * cart.get(0).crowdfundingMinTimes, cart.get(0).count);
        assertEquals("1", badge(main).getText().toString());
        assertEquals(View.VISIBLE, badge(main).getVisibility());
        assertEquals(cart.get(0).goodsName, text(row(main), R.id.tv_title));

        // A count under the minimum is bought as one minimum, added to what the cart holds.
        activity.findViewById(R.id.btn_add).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_count)).setText("0");
        popup.findViewById(R.id.btn_buy).performClick();
        TestSupport.settle();
        assertEquals(3 * cart.get(0).crowdfundingMinTimes, storedCount());

        // Added again past what the period has left, the cart holds no more than is left.
        activity.findViewById(R.id.btn_add).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_count)).setText("9999");
        popup.findViewById(R.id.btn_buy).performClick();
        TestSupport.settle();
        ShoppingCartInfo held = db.getShoppingCarts().get(0);
        long left = held.crowdfundingTotalTimes - held.crowdfundingTimes;
        // What is left is rounded down to whole minimums: for example, 285 left with minimum 10
        // would allow 280.
        assertEquals(left / held.crowdfundingMinTimes * held.crowdfundingMinTimes, held.count);
    }

    @Test
    public void goodsCardAddFliesToCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestSupport.settle();
        // The home tab's add button is tapped, and the clock is advanced a second so that any
        // delayed work after the tap has run. One row holding one minimum is then expected.
        main.findViewById(R.id.tab_home).findViewById(R.id.btn_add).performClick();
        TestSupport.advance(1000);
        List<ShoppingCartInfo> cart = db.getShoppingCarts();
        assertEquals(1, cart.size());
        assertEquals(cart.get(0).crowdfundingMinTimes, cart.get(0).count);
        assertEquals("1", badge(main).getText().toString());
    }

    @Test
    public void plusAndSubtractStayWithinBounds() {
        putGoods109(280);
        MainActivity main = openCart();
        // The row starts at 280, which is everything goods 109 has left.
        row(main).findViewById(R.id.btn_plus).performClick();
        TestSupport.settle();
        // 280 + 10 would pass the 280 shares left.
        assertEquals(280, storedCount());
        assertEquals("280", text(row(main), R.id.et_count));

        // Writing count 10 straight to the database and settling makes the row show it. Subtract
        // at the minimum keeps 10, and plus steps up by the minimum to 20.
        db.update(info(10));
        TestSupport.settle();
        row(main).findViewById(R.id.btn_subtract).performClick();
        TestSupport.settle();
        assertEquals(10, storedCount());
        row(main).findViewById(R.id.btn_plus).performClick();
        TestSupport.settle();
        assertEquals(20, storedCount());
        assertEquals("20", text(row(main), R.id.et_count));
    }

    private ShoppingCartInfo info(long count) {
        ShoppingCartInfo info = db.getShoppingCarts().get(0);
        info.count = count;
        return info;
    }

    @Test
    public void typedCountIsCorrected() {
        putGoods109(10);
        MainActivity main = openCart();
        // 35 rounds down to 30, a multiple of 10. 999 is capped at the 280 left. 3 is below the
        // minimum and abc is not a number, and both become 10.
        assertEquals(30, typeCount(main, "35"));
        assertEquals(280, typeCount(main, "999"));
        assertEquals(10, typeCount(main, "3"));
        assertEquals(10, typeCount(main, "abc"));
    }

    private long typeCount(MainActivity main, String typed) {
        EditText count = (EditText) row(main).findViewById(R.id.et_count);
        count.setText(typed);
        // The focus listener is called directly with hasFocus false, as when the field loses
        // focus, which is when the count is corrected. The field must then show exactly the stored
        // value.
        count.getOnFocusChangeListener().onFocusChange(count, false);
        TestSupport.settle();
        assertEquals(String.valueOf(storedCount()), text(row(main), R.id.et_count));
        return storedCount();
    }

    @Test
    public void deleteEmptiesCartAndBadge() {
        putGoods109(10);
        MainActivity main = openCart();
        assertEquals("1", badge(main).getText().toString());
        row(main).findViewById(R.id.btn_delete).performClick();
        TestSupport.settle();
        assertTrue(db.getShoppingCarts().isEmpty());
        // An emptied cart hides the badge with INVISIBLE and offers a shopping button in the cart
        // tab.
        assertEquals(View.INVISIBLE, badge(main).getVisibility());
        assertNotNull(cart(main).findViewById(R.id.btn_shopping));
    }

    @Test
    public void providerInsertNotifiesCartAndBadge() {
        MainActivity main = openCart();
        ContentValues values = new ContentValues();
        // Inserting through the provider rather than DatabaseManager checks that the cart tab and
        // badge also hear about changes made by that route.
        values.put("goodsId", 104L);
        values.put("goodsName", "goods 104");
        values.put("imgUrls", "");
        values.put("crowdfundingMinTimes", 5L);
        values.put("crowdfundingTotalTimes", 50L);
        values.put("count", 5L);
        Uri item = main.getContentResolver().insert(ShoppingCartUris.itemUri, values);
        TestSupport.settle();
        assertEquals("1", badge(main).getText().toString());
        assertEquals("goods 104", text(row(main), R.id.tv_title));
        // The Uri returned names the new item.
        Cursor cursor = main.getContentResolver().query(item, null, null, null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();

        // The signed-in user's row, stored through the user provider, reaches UserManager.
        long uid = TestSupport.login("13800000001", "123456").uid;
        // Clearing the static field first means the assert proves the provider insert set it, not
        // the earlier login.
        UserManager.userDBInfo = null;
        ContentValues user = new ContentValues();
        user.put("uid", uid);
        user.put("isLogin", "1");
        main.getContentResolver().insert(UserUris.itemUri, user);
        TestSupport.settle();
        assertEquals(Long.valueOf(uid), UserManager.userDBInfo.uid);
    }

    @Test
    public void settleAsksLoginThenOpensPayment() {
        putGoods109(10);
        MainActivity main = openCart();
        // With no one signed in, settlement starts login. That start is read from the application
        // shadow.
        cart(main).findViewById(R.id.btn_settlement).performClick();
        TestSupport.settle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        assertNotNull(TestSupport.login("13800000001", "123456"));
        cart(main).findViewById(R.id.btn_settlement).performClick();
        TestSupport.settle();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // One cart row becomes one parcelable item, and 1000 is 10 shares at price 100.
        assertEquals(1, pay.getParcelableArrayListExtra("mList").size());
        assertEquals(1000L, pay.getLongExtra("tradeAmount", 0));
    }
}
