/*
 * Checks the record screens end to end: snatch records, my lottery and exchange records. Each test
 * logs in a seeded mobile number with `login`, which also sets a pay password and one delivery
 * address through the API. The test then creates orders directly through `api` and opens the
 * screen under test. Rows are reached through `tab`, `items`, `row` and `indexOf`. A claim always
 * goes through `claimWithFirstAddress`, which completes the address screen and returns its result
 * by hand. The last test stops the server and expects each screen to show a network error toast.
 */
package com.briteria.financial;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.home.UserDataActivity;
import com.briteria.financial.activity.mine.AddressSelectActivity;
import com.briteria.financial.activity.mine.ExchangeRecordActivity;
import com.briteria.financial.activity.mine.MyLotteryActivity;
import com.briteria.financial.activity.mine.SnatchRecordActivity;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.net.response.ExchangeOrderViewMD;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.PasswordEncoder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ApiServer;

import static com.briteria.financial.TestSupport.clickDialog;
import static com.briteria.financial.TestSupport.open;
import static com.briteria.financial.TestSupport.text;
import static com.briteria.financial.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17: snatch records (all / underway / published), my lottery (claim a win), exchange records.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * A fresh server for each test, used for operator actions such as shipping, for reading the
     * current period and for stopping the network.
     */
    private ApiServer server;
    /**
     * An API client built on the test application; it creates data directly, bypassing the UI.
     */
    private ApiService api;

    @Before
    public void setUp() {
        server = TestSupport.server();
        api = ServiceFactory.create(RuntimeEnvironment.getApplication());
    }

    private UserDBInfo login(String mobile) {
        UserDBInfo user = TestSupport.login(mobile, "123456");
        // The pay password is set to 654321 here because addOrder and addExchangeOrder below pass
        // the same encoded value, so the two must match.
        api.setPayPassword(user.uid, PasswordEncoder.encode("654321")).toBlocking().first();
        // This gives the user the address that claims and exchanges use; the claim tests expect
        // its name on the claimed row.
        api.addDeliveryAddress(user.uid, "张三", "13912345678", "文三路1号", 0, null, 330106).toBlocking().first();
        return user;
    }

    /** The list of a record screen's tab, after showing that tab. */
    private static EasyRecyclerView tab(Activity a, int position) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_record);
        // The pager is switched and settled first so that the page's fragment has a view to read;
        // getView would be null before that.
        pager.setCurrentItem(position);
        TestSupport.settle();
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return (EasyRecyclerView) page.getView().findViewById(R.id.lv_snatch);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(EasyRecyclerView list) {
        // The cast is unchecked, so a wrong T fails only when an element is used.
        return ((RecyclerArrayAdapter<T>) list.getRecyclerView().getAdapter()).getAllData();
    }

    private static View row(EasyRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        // A RecyclerView binds no holders until it is measured and laid out, and an unbound
        // position gives a null holder. The 480x4000 exact size makes the list tall enough to bind
        // rows further down, such as the index found for period 106001.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOf(List<TradeResponse> list, String period) {
        for (int i = 0; i < list.size(); i++) {
            if (period.equals(list.get(i).getPeriod())) {
                return i;
            }
        }
        // This fails with the missing period in its message rather than returning -1, which would
        // otherwise show up later as an index error.
        throw new AssertionError("no period " + period);
    }

    @Test
    public void purchaseShowsUnderAllAndUnderway() {
        UserDBInfo user = login("13800000001");
        String period = server.currentPeriod(109);
        // The order key joins goods id 109 with the current period, so the underway entry checked
        // below is known to have that goods id and period.
        assertTrue(api.addOrder(user.uid, "109-" + period + "-10", 1, PasswordEncoder.encode("654321"), null)
                .toBlocking().first().isSuccess());
        // PayResultActivity's "view records" opens the underway tab.
        SnatchRecordActivity a = open(SnatchRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SnatchRecordActivity.class).putExtra("category", 1));
        // The screen is opened with category 1, but tab 1 is still selected explicitly so the rows
        // are read from a laid-out page.
        EasyRecyclerView underway = tab(a, 1);
        List<TradeResponse> running = items(underway);
        assertEquals(109, running.get(0).getGoodsId());
        assertEquals(period, running.get(0).getPeriod());
        assertEquals("中国黄金 Au9999 金条 10g", text(row(underway, 0), R.id.tv_title));
        // Buy again: the goods go to the cart and the main screen opens.
        row(underway, 0).findViewById(R.id.btn_superaddition).performClick();
        TestSupport.settle();
        assertEquals(109, DatabaseManager.getInstance(a).getShoppingCarts().get(0).goodsId);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        for (TradeResponse t : running) {
            // Every underway trade must have state 2, not just the first one.
            assertEquals(2, t.getCrowdfundingState().intValue());
        }
        assertEquals(109, this.<TradeResponse>items(tab(a, 0)).get(0).getGoodsId());
        // Published: the seeded period 106001 this user joined and did not win.
        EasyRecyclerView published = tab(a, 2);
        int at = indexOf(this.<TradeResponse>items(published), "106001");
        // The button on a published, not-won row shows this status text instead of a claim action.
        assertEquals("已揭晓", text(row(published, at), R.id.btn_get));
    }

    @Test
    public void winShowsInMyLotteryAndIsClaimed() {
        login("13800000003");
        MyLotteryActivity a = open(MyLotteryActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLotteryActivity.class));
        EasyRecyclerView list = (EasyRecyclerView) a.findViewById(R.id.lv_lottery);
        int at = indexOf(this.<TradeResponse>items(list), "106001");
        // The claim button on the won row must start AddressSelectActivity for a result with
        // request code 1, which is what claimWithFirstAddress returns.
        row(list, at).findViewById(R.id.btn_get).performClick();
        ShadowActivity.IntentForResult claim = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, claim.requestCode);
        assertEquals(AddressSelectActivity.class.getName(), claim.intent.getComponent().getClassName());

        claimWithFirstAddress(a, claim);
        // The row is found again by period because the list reloads after the claim and the index
        // can change.
        View claimed = row(list, indexOf(this.<TradeResponse>items(list), "106001"));
        assertEquals("收  件  人：张三", text(claimed, R.id.tv_addressee));
        // After the claim, the button is hidden rather than removed, and a dialog is showing.
        assertEquals(View.INVISIBLE, claimed.findViewById(R.id.btn_get).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without an app store, "去评论" says so instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("没有应用市场", toast());
    }

    /** Picks the first address on the claim's address screen, confirms, and hands its result back to `a`. */
    private static void claimWithFirstAddress(Activity a, ShadowActivity.IntentForResult claim) {
        AddressSelectActivity select = open(AddressSelectActivity.class, claim.intent);
        ListView lv = (ListView) select.findViewById(R.id.lv_address);
        // Views are built fresh with getView(position, null, lv), which is enough to fire the
        // listeners they carry. The confirm button comes from position 1, so the adapter must
        // supply at least two views.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.cb_default).performClick();
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // Robolectric does not pass setResult back to the caller by itself. After checking
        // RESULT_OK, receiveResult delivers it to `a` through the claim's original intent, which
        // maps to request code 1; the result data is null.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(a).receiveResult(claim.intent, Activity.RESULT_OK, null);
        TestSupport.settle();
    }

    @Test
    public void claimOnARecreatedRecordsScreenReloadsItsList() {
        login("13800000003");
        ActivityController<SnatchRecordActivity> screen = Robolectric.buildActivity(SnatchRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SnatchRecordActivity.class)).setup();
        TestSupport.settle();
        // The screen is recreated before any claim, so the claim must reach the list of the new
        // activity, not the old one.
        screen.recreate(); // as on rotation
        TestSupport.settle();
        SnatchRecordActivity a = screen.get();
        // The fragment is looked up by FragmentPagerAdapter's tag format, android:switcher:<pager
        // id>:<position>. This gets the page attached to the recreated activity.
        EasyRecyclerView all = (EasyRecyclerView) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_record + ":0").getView().findViewById(R.id.lv_snatch);
        View won = row(all, indexOf(this.<TradeResponse>items(all), "106001"));
        // The won row must still offer the claim text after recreation.
        assertEquals("请领取", text(won, R.id.btn_get));
        won.findViewById(R.id.btn_get).performClick();
        ShadowActivity.IntentForResult claim = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, claim.requestCode);
        claimWithFirstAddress(a, claim);
        assertEquals("收  件  人：张三", text(row(all, indexOf(this.<TradeResponse>items(all), "106001")), R.id.tv_addressee));
        // The rating prompt follows; without an app store, "去评论" says so instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("没有应用市场", toast());
    }

    @Test
    public void exchangeShowsInExchangeRecords() {
        UserDBInfo user = login("13800000002");
        // The exchange order needs an address id, so the first address added by login is read back
        // through the API.
        long addressId = api.getDeliveryAddresses(user.uid).toBlocking().first().getData().get(0).getKid();
        // Key 201-2 is checked back below as goods 201 with a count line ending in 2.
        assertTrue(api.addExchangeOrder(user.uid, "201-2", 1, PasswordEncoder.encode("654321"), null, addressId)
                .toBlocking().first().isSuccess());
        // As PaymentExchangeObserver opens it after an exchange: the "to ship" tab and a rating prompt.
        ExchangeRecordActivity a = open(ExchangeRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ExchangeRecordActivity.class).putExtra("category", 1).putExtra("success", 1));
        // The success extra makes the screen show its rating dialog as soon as it opens, before
        // any tab is read.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without an app store, "去评论" says so instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("没有应用市场", toast());
        EasyRecyclerView toShip = tab(a, 1);
        List<ExchangeOrderViewMD> orders = items(toShip);
        assertEquals(201, orders.get(0).getGoodsId().longValue());
        assertEquals("购买数量：2", text(row(toShip, 0), R.id.tv_count));
        assertEquals("￥10", text(row(toShip, 0), R.id.tv_point));
        // Before shipping, the shipped tab must be empty.
        assertEquals(0, this.<ExchangeOrderViewMD>items(tab(a, 2)).size());

        // Shipped by the operator: the "shipped" tab shows it with its logistics line.
        assertTrue(server.setOrderProcess(orders.get(0).getDetailListId(), 2, "顺丰速运", "SF1001"));
        a = open(ExchangeRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExchangeRecordActivity.class).putExtra("category", 2));
        EasyRecyclerView shipped = tab(a, 2);
        assertEquals("物流信息：顺丰速运  SF1001", text(row(shipped, 0), R.id.tv_logistics));
        // After shipping, the to-ship tab must be empty, so an order never sits in both tabs.
        assertEquals(0, this.<ExchangeOrderViewMD>items(tab(a, 1)).size());
    }

    @Test
    public void networkErrorsAreShown() {
        // The login happens before the server stops, so each screen fails on its own list request
        // rather than on login.
        UserDBInfo user = TestSupport.login("13800000001", "123456");
        server.stop();
        open(ExchangeRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExchangeRecordActivity.class));
        assertTrue(toast().startsWith("网络加载错误："));
        // The toast is reset before each screen, so the next check cannot pass on the toast left
        // by the previous screen.
        ShadowToast.reset();
        open(SnatchRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), SnatchRecordActivity.class));
        assertTrue(toast().startsWith("网络加载错误："));
        // A user's page, as a period's winner opens it.
        ShadowToast.reset();
        open(UserDataActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserDataActivity.class)
                .putExtra("uid", user.uid).putExtra("name", user.nickname));
        assertTrue(toast().startsWith("网络加载错误："));
    }
}
