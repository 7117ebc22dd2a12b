/*
 * Settles a cart through the app's ApiService and opens PaymentActivity with the extras the cart
 * passes. It then pays through the pay-password dialog. settleCart gives the user points, sets pay
 * password 654321, adds ten shares of goods 109, builds the settle key and starts the screen. pay
 * answers the dialog, and pickCoupon picks a row in the coupon popup. The tests check the server's
 * credit and coupon state, the cart rows left in the database and the activity that was started.
 */
package com.briteria.financial;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.briteria.financial.activity.mine.AddCreditActivity;
import com.briteria.financial.activity.shoppingcart.PayResultActivity;
import com.briteria.financial.activity.shoppingcart.PaymentActivity;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.net.response.CouponResponse;
import com.briteria.financial.net.response.SettleResponse;
import com.briteria.financial.net.response.TradeListInfo;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.PasswordEncoder;
import com.switfpass.pay.activity.PayPlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.ApiServer;

import static com.briteria.financial.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J06: settle the cart and pay with points, a coupon and the pay password; the cash rest.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private ApiServer server;
    private UserDBInfo user;
    private DatabaseManager db;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // This is the same database the app reads the cart from, so rows saved here show up in the
        // cart.
        db = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        user = TestSupport.login("13800006666", "abc123");
    }

    /** Shares of a goods priced 100 points each, put in the cart as the app adds them. */
    private void addToCart(long goodsId, long minTimes, long totalTimes, long count) {
        ShoppingCartInfo info = new ShoppingCartInfo();
        info.goodsId = goodsId;
        info.goodsName = "goods " + goodsId;
        info.crowdfundingMinTimes = minTimes;
        info.crowdfundingTotalTimes = totalTimes;
        info.crowdfundingPrice = 100;
        // The server's current period is used so the settle key names a period the server accepts.
        info.period = server.currentPeriod(goodsId);
        info.count = count;
        db.save(info);
    }

    /**
     * Ten shares of goods 109 (1000 points) put in the cart after what it holds, settled as the
     * cart's settle button does (settleTrade, then PaymentActivity with the cart's extras).
     */
    private PaymentActivity settleCart(long credit) {
        // Credit is added on the server before the screen opens, so the screen shows the new
        // balance.
        server.addCredit(user.uid, credit);
        ApiService api = ServiceFactory.create(RuntimeEnvironment.getApplication());
        // toBlocking().first() waits for the reply, so the pay password exists before any payment.
        // The password is sent encoded, as the app sends it.
        api.setPayPassword(user.uid, PasswordEncoder.encode("654321")).toBlocking().first();
        addToCart(109, 10, 300, 10);
        ArrayList<ShoppingCartInfo> cart = new ArrayList<ShoppingCartInfo>(db.getShoppingCarts());
        // The key joins goodsId-period-count for each cart row with "|". With only goods 109 in
        // period P, the key is "109-P-10". With two rows, it holds two such entries.
        StringBuilder key = new StringBuilder();
        for (ShoppingCartInfo info : cart) {
            key.append(key.length() == 0 ? "" : "|").append(info.goodsId + "-" + info.period + "-" + info.count);
        }
        // The settle reply supplies the amount, balance and goods id that the cart passes on as
        // extras.
        SettleResponse settle = api.settleTrade(user.uid, key.toString(), 1).toBlocking().first().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putParcelableArrayListExtra("mList", cart)
                .putExtra("tradeAmount", settle.getTradeAmount())
                .putExtra("tradeBalance", settle.getTradeBalance())
                .putExtra("goodsId", settle.getGoodsId())
                .putExtra("SettleResponse", settle);
        // setup() runs the activity through its create, start and resume steps before the test
        // touches it.
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        TestSupport.settle();
        return pay;
    }

    /** Pay, answering the pay-password dialog with pwd. */
    private static void pay(PaymentActivity a, String pwd) {
        a.findViewById(R.id.btn_pay).performClick();
        // The dialog is the one the pay button just opened. Its positive button sends the typed
        // password.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText(pwd);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    /** Picks the coupon of the given row in the coupon popup; returns it. */
    private static CouponResponse pickCoupon(PaymentActivity a, int row) {
        a.findViewById(R.id.layout_hb).performClick();
        // The coupon list lives in a popup window, not in the activity, so it is found through the
        // application's latest popup.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        // Row and id are both the row index. The view argument is null because no row view is
        // needed.
        list.performItemClick(null, row, row);
        TestSupport.settle();
        // The adapter item is returned so the test can ask the server about the same coupon.
        return (CouponResponse) list.getAdapter().getItem(row);
    }

    @Test
    public void payWithPointsHandsOutNumbersAndShowsResult() {
        PaymentActivity a = settleCart(5000);
        // Ten shares at 100 points each make 1000.
        assertEquals("1000", text(a, R.id.tv_total_price));
        pay(a, "654321");

        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        TradeListInfo trade = (TradeListInfo) result.getSerializableExtra("tradeListInfo");
        // Each of the ten shares receives one lottery number, and the numbers are joined by "|".
        assertEquals(10, trade.getDetailInfos().get(0).getLotteryNumbers().split("\\|").length);
        // 5000 − 1000 = 4000 points are left.
        assertEquals(4000, server.credit(user.uid).longValue());
        // A paid order empties the cart.
        assertEquals(0, db.getShoppingCarts().size());
        PayResultActivity screen = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertEquals("您成功参与1件商品共10人次夺宝，信息如下：", text(screen, R.id.tv_info));
    }

    @Test
    public void wrongOrEmptyPayPasswordIsRefused() {
        PaymentActivity a = settleCart(5000);
        a.findViewById(R.id.btn_pay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No password is typed first, so the field shows an error and the dialog stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("支付密码不能为空", ((EditText) dialog.findViewById(R.id.et_pwd)).getError().toString());

        // The same dialog then takes a password, sends it and closes.
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("111111");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // After a wrong password, the dialog's view is no longer attached, so the dialog has
        // closed.
        assertFalse(dialog.getWindow().getDecorView().isAttachedToWindow());
        // The failure toast uses a custom view, so its text is read from the view's tv_toast
        // field.
        assertEquals("下单失败：支付密码错误", text(ShadowToast.getLatestToast().getView(), R.id.tv_toast));
        assertNull(shadowOf(a).getNextStartedActivity());
        // No points are taken and the cart row stays when the order is refused.
        assertEquals(5000, server.credit(user.uid).longValue());
        assertEquals(1, db.getShoppingCarts().size());
    }

    @Test
    public void networkErrorIsShown() {
        PaymentActivity a = settleCart(5000);
        // The server is stopped after the screen has loaded, so only the payment request fails.
        server.stop();
        pay(a, "654321");
        assertTrue(TestSupport.toast().startsWith("网络加载错误"));
    }

    @Test
    public void notEnoughPointsPromptsRecharge() {
        // 300 points are less than the 1000 due.
        PaymentActivity a = settleCart(300);
        a.findViewById(R.id.btn_pay).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        Intent recharge = shadowOf(a).getNextStartedActivity();
        assertEquals(AddCreditActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(1, recharge.getIntExtra("mode", 0));
        assertEquals(300, server.credit(user.uid).longValue());
        // A paid recharge goes back to the payment, which shows the new points.
        AddCreditActivity add = TestSupport.open(AddCreditActivity.class, recharge);
        ((RadioButton) add.findViewById(R.id.rb_one)).setChecked(true);
        // The next plugin result is set to paid before the pay button is pressed.
        PayPlugin.setNextResultPaid(true);
        add.findViewById(R.id.btn_pay).performClick();
        // The server is told that the pending order was paid before settle lets the plugin's
        // answer be handled.
        server.completePayment(server.pendingTokens(user.uid).get(0));
        TestSupport.settle();
        assertTrue(add.isFinishing());
        // 300 + 2000 = 2300. The rb_one choice added 2000 points, and the stored user shows them.
        assertEquals(2300, UserManager.getInstance().getUserInfo().credit.longValue());
    }

    @Test
    public void couponLowersThePriceOfTwoGoods() {
        // 1200 + 1000 points: the cart key names both goods, and the 满2000 coupon counts their sum.
        addToCart(101, 1, 60, 12);
        PaymentActivity a = settleCart(5000);
        assertEquals("共2个可用红包", text(a, R.id.tv_hb_count));
        CouponResponse coupon = pickCoupon(a, 2);
        // 2200 falls to 1200 with the coupon in row 2.
        assertEquals("1200", text(a, R.id.tv_total_price));
        pay(a, "654321");
        // 5000 − 1200 = 3800 points are left.
        assertEquals(3800, server.credit(user.uid).longValue());
        // A paid order leaves the coupon in state 2. The unpaid cash case below leaves state 1.
        assertEquals(Integer.valueOf(2), server.couponState(coupon.getCouponId()));
    }

    @Test
    public void cashRestAnsweredUnpaidReleasesTheCoupon() {
        PaymentActivity a = settleCart(5000);
        CouponResponse coupon = pickCoupon(a, 1);
        ((RadioButton) a.findViewById(R.id.rb_wx)).setChecked(true);
        assertEquals("5.00", text(a, R.id.tv_total_price));
        pay(a, "654321");
        // The order held the coupon until the pay stand-in answered unpaid.
        assertEquals(Integer.valueOf(1), server.couponState(coupon.getCouponId()));
        // Points are unchanged, no pending payment is left and no result screen opened after the
        // unpaid answer.
        assertEquals(0, server.pendingTokens(user.uid).size());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(5000, server.credit(user.uid).longValue());

        // A second attempt answered paid opens the result screen once.
        PayPlugin.setNextResultPaid(true);
        pay(a, "654321");
        assertEquals(PayResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The second check returns null, so the result screen opened only once.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
