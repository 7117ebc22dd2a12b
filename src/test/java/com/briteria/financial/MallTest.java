/*
 * Drives the points mall against a local ApiServer with a logged-in user: the exchange list on
 * MainActivity's tab 1, the details screen with sharing, the order screen and the payment screen.
 * setUp logs in and builds an ApiService, so tests can seed state through the same API the app
 * uses. prepare() adds credit, a pay password and, optionally, a default address, then refreshes
 * the cached user so the screens see these. mall() and order() open the list and an order screen.
 * Each test then checks the server's credit, stock and orders as well as what the UI shows.
 */
package com.briteria.financial;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.exchange.ExchangeDetailsActivity;
import com.briteria.financial.activity.exchange.ExchangeOrderActivity;
import com.briteria.financial.activity.exchange.PaymentExchangeActivity;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.net.response.ExchangeOrderViewMD;
import com.briteria.financial.util.PasswordEncoder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static com.briteria.financial.TestSupport.click;
import static com.briteria.financial.TestSupport.next;
import static com.briteria.financial.TestSupport.open;
import static com.briteria.financial.TestSupport.text;
import static com.briteria.financial.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J19: the points mall — exchange goods list (MainActivity tab 1), details and share, the order
 * (address, count, settle) and paying with points, a coupon and the pay password.
 */
@RunWith(RobolectricTestRunner.class)
public class MallTest {
    /**
     * Backend for the test; stopping it makes the screens' later requests fail.
     */
    private ApiServer server;
    /**
     * Client built from the application context like the app's own, used to seed data and to read
     * exchange orders back.
     */
    private ApiService api;
    /**
     * User logged in before each test; its uid keys the credit, password and address calls.
     */
    private UserDBInfo user;

    @Before
    public void setUp() {
        server = TestSupport.server();
        user = TestSupport.login("13800008888", "abc123");
        api = ServiceFactory.create(RuntimeEnvironment.getApplication());
    }

    /** Points, a pay password and (if address) a default delivery address for the user. */
    private void prepare(long credit, boolean address) {
        // Credit goes straight to the server. The password is sent through PasswordEncoder, and
        // each API call blocks with toBlocking().first(), so setup is complete before any screen
        // opens.
        server.addCredit(user.uid, credit);
        api.setPayPassword(user.uid, PasswordEncoder.encode("654321")).toBlocking().first();
        if (address) {
            // A single address with a contact name and phone, which the order screen must pick up
            // as the default.
            api.addDeliveryAddress(user.uid, "张三", "13912345678", "文三路1号", 1, null, 330106).toBlocking().first();
        }
        // Reloads the cached user so the order screen finds the new credit and address; settle
        // lets that finish.
        com.briteria.financial.sync.UserManager.getInstance().updateUser();
        TestSupport.settle();
    }

    /** The mall tab's goods list. */
    private static RecyclerView mallList(MainActivity main) {
        return ((EasyRecyclerView) main.findViewById(R.id.lv_exchange)).getRecyclerView();
    }

    private static MainActivity mall() {
        // Extra "index" 1 makes MainActivity open on the mall tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 1);
        return open(MainActivity.class, intent);
    }

    /** The order screen of the list's row, opened with its exchange button. */
    private static ExchangeOrderActivity order(int row) {
        MainActivity main = mall();
        // The row's exchange button leads to the order screen, while a tap on the row itself opens
        // details instead.
        mallList(main).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_exchange).performClick();
        return next(main, ExchangeOrderActivity.class);
    }

    @Test
    public void browseOpenAndShareExchangeGoods() {
        MainActivity main = mall();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_exchange).getVisibility());
        RecyclerView list = mallList(main);
        // Four exchange goods; row 1 opens goods 202 at 14900 points, shown with a market price of
        // 149.00.
        assertEquals(4, ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Built through a controller from the started intent, rather than open(), so the screen
        // can be torn down at the end.
        ActivityController<ExchangeDetailsActivity> screen = Robolectric.buildActivity(ExchangeDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TestSupport.settle();
        ExchangeDetailsActivity details = screen.get();
        assertEquals("小米手环2", text(details, R.id.tv_title));
        assertEquals("14900积分", text(details, R.id.tv_credit));
        assertEquals("市场价：￥149.00", text(details, R.id.tv_original_price));

        // Recorded shares are cleared, so index 0 is this click's share, whose link ends with the
        // goods id.
        ShareAction.clearShared();
        click(details, R.id.btn_share_wx);
        ShareAction.Share share = ShareAction.shared().get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertEquals("小米手环2", share.text);
        assertTrue(share.targetUrl.endsWith("goodsid=202"));

        click(details, R.id.btn_exchange);
        Intent order = shadowOf(details).getNextStartedActivity();
        assertEquals(ExchangeOrderActivity.class.getName(), order.getComponent().getClassName());
        screen.pause().stop().destroy(); // stops the banner rotation's thread
    }

    @Test
    public void exchangeWithPointsCouponAndPayPassword() {
        prepare(5000, true);
        // Row 0 is goods 201. With one plus tap the count is 2 and the total 2000 points, so one
        // unit costs 1000.
        ExchangeOrderActivity order = order(0);
        assertEquals("张三", text(order, R.id.tv_name));
        click(order, R.id.btn_plus);
        assertEquals("2000积分", text(order, R.id.tv_total_count));
        click(order, R.id.btn_settlement);
        PaymentExchangeActivity pay = next(order, PaymentExchangeActivity.class);
        assertEquals("2000", text(pay, R.id.tv_total_price));

        pay.findViewById(R.id.layout_hb).performClick();
        ListView coupons = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // Picking coupon list item 1 lowers the price by 300 points: 2000 - 300 = 1700.
        coupons.performItemClick(null, 1, 1);
        TestSupport.settle();
        assertEquals("1700", text(pay, R.id.tv_total_price));

        pay.findViewById(R.id.btn_pay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty password sets an error on the field and keeps the dialog open;
        // the second confirm, with the password set in prepare(), closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("支付密码不能为空", ((EditText) dialog.findViewById(R.id.et_pwd)).getError().toString());
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("654321");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertFalse(dialog.getWindow().getDecorView().isAttachedToWindow());

        // startActivities: the mall tab under the exchange records (the top one is started last).
        Intent records = shadowOf(pay).getNextStartedActivity();
        Intent home = shadowOf(pay).getNextStartedActivity();
        assertEquals(1, home.getIntExtra("index", 0));
        assertEquals("com.briteria.financial.activity.mine.ExchangeRecordActivity", records.getComponent().getClassName());
        assertEquals(1, records.getIntExtra("success", 0));
        // Credit drops by the 1700 paid, so 5000 - 1700 = 3300 both on the server and in the
        // cached user; the stock of goods 201 goes from 100 to 98 for the two units.
        assertEquals(3300, server.credit(user.uid).longValue());
        assertEquals(3300, com.briteria.financial.user.UserManager.getInstance().getUserInfo().credit.longValue());
        assertEquals(98, server.exchangeStock(201).longValue());
        // The first order returned is for goods 201 with count 2, matching the purchase just made.
        List<ExchangeOrderViewMD> list = api.getExchangeOrders(0, 20, null).toBlocking().first().getData();
        assertEquals(201, list.get(0).getGoodsId().longValue());
        assertEquals(2, list.get(0).getCount().longValue());
    }

    @Test
    public void networkErrorsAreShown() {
        prepare(5000, true);
        ExchangeOrderActivity order = order(0);
        click(order, R.id.btn_settlement);
        PaymentExchangeActivity pay = next(order, PaymentExchangeActivity.class);
        // The server stops only after both screens are open. Reloading the order screen, settling
        // again and paying must then each show the error toast, and the toast is reset between
        // steps so each check reads its own.
        server.stop();
        // Reopening with the order screen's own intent reloads its data, which now fails.
        open(ExchangeOrderActivity.class, order.getIntent());
        assertTrue(toast().startsWith("网络加载错误"));
        ShadowToast.reset();
        click(order, R.id.btn_settlement);
        assertTrue(toast().startsWith("网络加载错误"));
        ShadowToast.reset();
        pay.findViewById(R.id.btn_pay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("654321");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertTrue(toast().startsWith("网络加载错误"));
    }

    @Test
    public void notEnoughPointsAsksForRecharge() {
        // 500 points cannot cover the 1000 that one unit costs, so confirming the latest dialog
        // opens the recharge screen in mode 1 and leaves credit and stock untouched.
        prepare(500, true);
        ExchangeOrderActivity order = order(0);
        click(order, R.id.btn_settlement);
        PaymentExchangeActivity pay = next(order, PaymentExchangeActivity.class);
        click(pay, R.id.btn_pay);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        Intent recharge = shadowOf(pay).getNextStartedActivity();
        assertEquals("com.briteria.financial.activity.mine.AddCreditActivity", recharge.getComponent().getClassName());
        assertEquals(1, recharge.getIntExtra("mode", 0));
        assertEquals(500, server.credit(user.uid).longValue());
        assertEquals(100, server.exchangeStock(201).longValue());
    }

    @Test
    public void noAddressIsRefused() {
        // Without an address, settlement is refused with a toast and no screen is started; tapping
        // the contact area opens the add-address screen.
        prepare(5000, false);
        ExchangeOrderActivity order = order(0);
        click(order, R.id.btn_settlement);
        assertEquals("您还没有收货地址，请先添加", toast());
        assertNull(shadowOf(order).getNextStartedActivity());
        click(order, R.id.layout_contact);
        assertEquals("com.briteria.financial.activity.mine.AddAddressExActivity",
                shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }
}
