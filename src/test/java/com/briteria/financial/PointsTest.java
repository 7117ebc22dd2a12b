/*
 * Drives the invite, points, recharge, voucher, points-record and coupon screens against
 * ApiServer. Each test logs in with its own mobile number, so one test's data is never another's.
 * The library hooks ShareAction.shared() and PayPlugin.setNextResultPaid let the tests read what
 * was shared and choose the payment answer. payPaid pairs that answer with the server's
 * completePayment. layout gives a RecyclerView a size so its rows exist before they are read.
 */
package com.briteria.financial;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briteria.financial.activity.acts.ActsActivity;
import com.briteria.financial.activity.mine.AddCreditActivity;
import com.briteria.financial.activity.mine.CouponActivity;
import com.briteria.financial.activity.mine.CreditManagerActivity;
import com.briteria.financial.activity.mine.CreditRecordActivity;
import com.briteria.financial.activity.mine.InviteActivity;
import com.briteria.financial.activity.mine.WithdrawActivity;
import com.briteria.financial.activity.mine.WithdrawRecordActivity;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.PasswordEncoder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.switfpass.pay.activity.PayPlugin;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;

import static com.briteria.financial.TestSupport.click;
import static com.briteria.financial.TestSupport.clickDialog;
import static com.briteria.financial.TestSupport.next;
import static com.briteria.financial.TestSupport.open;
import static com.briteria.financial.TestSupport.text;
import static com.briteria.financial.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15 invite (parent code, share, copy, withdraw screens), J16 points (credit manager, recharge,
 * voucher, points record, coupons).
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        // Each test gets a new server. Logging in happens in the tests because each test uses a
        // different user.
        server = TestSupport.server();
    }

    private static void fill(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    @Test
    public void inviteFillsParentCodeRefusingOwnThenSharesAndCopies() {
        // The first user is logged in only to read its invite code. The second login makes the
        // second user current.
        String parentCode = TestSupport.login("13800007001", "abc123").inviteCode;
        UserDBInfo user = TestSupport.login("13800007002", "abc123");
        InviteActivity invite = open(InviteActivity.class, null);
        View root = invite.getWindow().getDecorView();
        assertEquals(user.inviteCode, text(root, R.id.tv_invite_number));
        // The shown URL is the server's base URL plus the invite page, with the user's code as the
        // query value.
        assertEquals(ApiServer.BASE_URL + "page/invite.html?invite_code=" + user.inviteCode, text(root, R.id.tv_invite_url));

        // With no code typed, the screen refuses at once with a toast.
        click(root, R.id.btn_relenish);
        assertEquals("邀请码不能为空", toast());
        fill(root, R.id.et_invite_name, user.inviteCode);
        click(root, R.id.btn_relenish);
        // Each code entry asks for confirmation, and only then does the request run.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("不能填写自己的邀请码", toast());
        fill(root, R.id.et_invite_name, parentCode);
        click(root, R.id.btn_relenish);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("设置成功", toast());
        // Once a parent code is set, the button is hidden with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, root.findViewById(R.id.btn_relenish).getVisibility());
        assertEquals(parentCode, UserManager.getInstance().getUserInfo().regInviteCode);

        click(root, R.id.btn_share_qq);
        List<ShareAction.Share> shared = ShareAction.shared();
        // The newest share record is the one the QQ button just made.
        ShareAction.Share share = shared.get(shared.size() - 1);
        assertEquals(SHARE_MEDIA.QQ, share.platform);
        assertEquals(text(root, R.id.tv_invite_url), share.targetUrl);
        click(root, R.id.btn_copy);
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the invite code, not the URL, on the clipboard.
        assertEquals(user.inviteCode, clip.getText().toString());

        click(root, R.id.layout_withdraw_record);
        WithdrawRecordActivity records = next(invite, WithdrawRecordActivity.class);
        // The withdraw-record pager has three pages.
        assertEquals(3, ((ViewPager) records.findViewById(R.id.vp_withdraw_record)).getAdapter().getCount());

        // The inviter earned the seed's invite reward of 500 fen.
        TestSupport.login("13800007001", "abc123");
        invite = open(InviteActivity.class, null);
        // 500 fen is shown in the award field.
        assertEquals("500", text(invite, R.id.tv_award));
        click(invite, R.id.btn_withdraw);
        // The withdraw screen shows the same award in yuan: 500 fen / 100 = 5.0.
        assertEquals("5.0", text(next(invite, WithdrawActivity.class), R.id.tv_available));
    }

    @Test
    public void rechargeAnsweredUnpaidLeavesThePointsPaidShowsThemAndReleasesFrozen() {
        UserDBInfo user = TestSupport.login("13800007003", "abc123");
        CreditManagerActivity manager = open(CreditManagerActivity.class, null);
        View root = manager.getWindow().getDecorView();
        // A new user starts with 0 points.
        assertEquals("0", text(root, R.id.tv_total));
        // Points given meanwhile reach the screen when the stored user is refreshed.
        server.addCredit(user.uid, 300);
        // The stored user comes from sync.UserManager, not the user.UserManager imported above.
        // The screen shows 300 only after this refresh.
        com.briteria.financial.sync.UserManager.getInstance().updateUser();
        TestSupport.settle();
        assertEquals("300", text(root, R.id.tv_total));
        click(root, R.id.btn_add);
        AddCreditActivity add = next(manager, AddCreditActivity.class);
        View page = add.getWindow().getDecorView();
        assertEquals("您当前的积分为：300", text(page, R.id.tv_point));

        click(page, R.id.btn_pay);
        // Paying with no amount chosen fails with a toast.
        assertEquals("下单失败：请选择充值金额", toast());
        ((RadioButton) add.findViewById(R.id.rb_ten)).setChecked(true);
        click(page, R.id.btn_pay);
        // A 100 yuan order of 10000 points went to the pay stand-in, which answered unpaid.
        List<String> pending = server.pendingTokens(user.uid);
        // The order was created and waits on the server with one pending token.
        assertEquals(1, pending.size());
        // The pay button is enabled again after the unpaid answer, so the user can retry.
        assertTrue(add.findViewById(R.id.btn_pay).isEnabled());
        assertEquals(300, server.credit(user.uid).longValue());
        assertEquals("您当前的积分为：300", text(page, R.id.tv_point));
        assertEquals("支付失败", toast());

        // FREEZE500 freezes 500 points: a paid 1 yuan leaves them frozen, a paid 20 yuan releases them.
        ServiceFactory.create(RuntimeEnvironment.getApplication()).rechargeByVoucher(user.uid, "FREEZE500").toBlocking().first();
        // The custom amount field is clicked before text is typed into it.
        click(page, R.id.et_other);
        fill(page, R.id.et_other, "1");
        payPaid(server, page);
        // 1 yuan buys 100 points, as 100 yuan buys 10000. That gives 300 + 100 + the voucher's 500
        // = 900, and the 500 stay frozen.
        assertEquals("您当前的积分为：900", text(page, R.id.tv_point));
        assertEquals(500, server.freezeCredit(user.uid).longValue());
        ((RadioButton) add.findViewById(R.id.rb_one)).setChecked(true);
        payPaid(server, page);
        // 900 + 2000 = 2900, and the larger recharge releases the frozen 500 points.
        assertEquals("您当前的积分为：2900", text(page, R.id.tv_point));
        assertEquals(0, server.freezeCredit(user.uid).longValue());
    }

    /** Pays the recharge, the pay stand-in answering paid after the server was told so. */
    private static void payPaid(ApiServer server, View page) {
        PayPlugin.setNextResultPaid(true);
        page.findViewById(R.id.btn_pay).performClick();
        // The request has run (io work runs at once here); the plugin answers on the main looper.
        List<String> pending = server.pendingTokens(UserManager.getInstance().getUserInfo().uid);
        // The server is marked paid before settle, so the app's follow-up finds the order paid.
        server.completePayment(pending.get(pending.size() - 1));
        TestSupport.settle();
    }

    @Test
    public void networkErrorsAreShown() {
        TestSupport.login("13800007007", "abc123");
        CreditManagerActivity manager = open(CreditManagerActivity.class, null);
        click(manager, R.id.btn_add);
        AddCreditActivity add = next(manager, AddCreditActivity.class);
        // Both screens are opened before the server stops, so only the actions below hit the
        // network error.
        View invite = open(InviteActivity.class, null).getWindow().getDecorView();
        server.stop();
        ((RadioButton) add.findViewById(R.id.rb_ten)).setChecked(true);
        TestSupport.clickShowsNetworkError(add.getWindow().getDecorView(), R.id.btn_pay);
        // The pay button is enabled again after the failure.
        assertTrue(add.findViewById(R.id.btn_pay).isEnabled());
        fill(invite, R.id.et_invite_name, "ABC123");
        click(invite, R.id.btn_relenish);
        // The count is taken before confirming, so exactly one new toast must follow the
        // confirmation.
        int shown = ShadowToast.shownToastCount();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertTrue(toast().startsWith("网络加载错误："));
    }

    @Test
    public void voucherAddsItsPointsOnce() {
        UserDBInfo user = TestSupport.login("13800007006", "abc123");
        // The exchangeCode extra prefills the code field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActsActivity.class).putExtra("exchangeCode", "WELCOME100");
        ActsActivity acts = open(ActsActivity.class, intent);
        View root = acts.getWindow().getDecorView();
        assertEquals("WELCOME100", text(root, R.id.et_pwd));
        click(root, R.id.btn_get);
        // Without the rules box checked, nothing is sent.
        assertEquals("未勾选阅读并同意《活动规则》", toast());

        ((CheckBox) acts.findViewById(R.id.cb_check)).setChecked(true);
        click(root, R.id.btn_get);
        // The voucher adds 10000 points to a user who had none.
        assertEquals(10000, server.credit(user.uid).longValue());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().startsWith("您获得了10000积分"));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog opens the points screen.
        assertEquals(CreditManagerActivity.class.getName(), shadowOf(acts).getNextStartedActivity().getComponent().getClassName());

        // The lower-case form of the same code is refused as already used, and the points stay at
        // 10000.
        fill(root, R.id.et_pwd, "welcome100");
        click(root, R.id.btn_get);
        assertEquals("您已使用过该兑换码", toast());
        assertEquals(10000, server.credit(user.uid).longValue());

        // With the network down, the failure is shown.
        server.stop();
        fill(root, R.id.et_pwd, "WELCOME100");
        click(root, R.id.btn_get);
        assertTrue(toast().startsWith("网络加载错误："));
    }

    @Test
    public void pointsRecordListsAPurchase() {
        UserDBInfo user = TestSupport.login("13800007004", "abc123");
        server.addCredit(user.uid, 5000);
        String pwd = PasswordEncoder.encode("654321");
        ServiceFactory.create(RuntimeEnvironment.getApplication()).setPayPassword(user.uid, pwd).toBlocking().first();
        ServiceFactory.create(RuntimeEnvironment.getApplication())
                .addOrder(user.uid, "109-" + server.currentPeriod(109) + "-10", 1, pwd, null).toBlocking().first();

        CreditRecordActivity records = open(CreditRecordActivity.class, null);
        RecyclerView list = ((EasyRecyclerView) records.findViewById(R.id.lv_point)).getRecyclerView();
        // The two rows are the purchase and the 5000 points added before it.
        assertEquals(2, ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter()).getCount());
        // The newest entry comes first: the purchase at −1000, then the +5000.
        View row = layout(list).getChildAt(0);
        assertEquals("参与夺宝", text(row, R.id.tv_describe));
        assertEquals("-1000", text(row, R.id.tv_point));
        assertEquals("+5000", text(layout(list).getChildAt(1), R.id.tv_point));
    }

    @Test
    public void couponsListTheUsersCoupons() {
        TestSupport.login("13800007005", "abc123");
        CouponActivity coupons = open(CouponActivity.class, null);
        RecyclerView list = ((EasyRecyclerView) coupons.findViewById(R.id.lv_coupon)).getRecyclerView();
        // The new user has three seeded coupons, and the first is worth 500 points.
        assertEquals(3, ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getAdapter()).getCount());
        View row = layout(list).getChildAt(0);
        assertEquals("新人夺宝红包 5元", text(row, R.id.tv_title));
        assertEquals("500积分", text(row, R.id.tv_money));
    }

    private static RecyclerView layout(RecyclerView rv) {
        // The list is measured and laid out at 480 by 2000 pixels so that the RecyclerView creates
        // row views. Until then, getChildAt has nothing to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        return rv;
    }
}
