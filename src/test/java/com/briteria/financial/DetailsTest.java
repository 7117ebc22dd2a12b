/*
 * Walks the goods details screen and the screens it leads to under Robolectric. Every test enters
 * through openFromLatestDraws, which finds a period's row on MainActivity's latest-draws tab by
 * its period string, clicks it, and returns the activity that was started. The local ApiServer
 * supplies the seeded periods, buyers and users. It is kept in a field so tests can run a draw at
 * once or stop it to force network errors. Most checks read the details header's first panel
 * through text(View), which joins nested TextViews line by line, so those asserts use contains.
 */
package com.briteria.financial;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.activity.home.PassedPublishActivity;
import com.briteria.financial.activity.home.SnatchInfoActivity;
import com.briteria.financial.activity.home.UserDataActivity;
import com.briteria.financial.activity.mine.AddressSelectActivity;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.net.response.TradeResponse;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

import static com.briteria.financial.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J04: goods details (period, who joined, my numbers, draw countdown and winner), past results,
 * another user's page. Goods are opened from the latest-draws tab, as the app does.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * Kept so tests can publish a draw at once or stop the server.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void drawnPeriodShowsWinnerAndBuyersThenNewPeriodAsksToLogIn() {
        Activity drawn = openFromLatestDraws("101001");
        assertTrue(text(panel(drawn)).contains("获  得  者：夺宝达人"));
        assertTrue(text(panel(drawn)).contains("幸运号码：10000023"));
        assertEquals(3, adapter(buyers(drawn)).getCount());
        drawn.findViewById(R.id.btn_go).performClick();
        // btn_go moves on to the period in progress, 101002.
        Activity open = next(drawn);
        assertEquals("商品期号：101002", text(open.findViewById(R.id.tv_local_period)));
        assertEquals(2, adapter(buyers(open)).getCount());
        View login = panel(open).findViewById(R.id.btn_login);
        assertTrue(text(login).startsWith("登  录"));
        // With no one logged in, the panel offers login instead of the user's numbers, and tapping
        // it starts LoginActivity.
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterAPurchaseMyNumbersShowAndTheWinnerCanClaim() {
        // The logged-in seeded user is expected to have won 101001 and to hold five numbers in
        // 101002.
        TestSupport.login("13800000002", "123456");
        Activity won = openFromLatestDraws("101001");
        TextView claim = (TextView) panel(won).findViewById(R.id.tv_details);
        assertEquals("点击领取幸运品", text(claim));
        // Claiming starts address selection, carrying the won period's trade.
        claim.performClick();
        Intent address = shadowOf(won).getNextStartedActivity();
        assertEquals(AddressSelectActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("101001", ((TradeResponse) address.getSerializableExtra("TradeResponse")).getPeriod());

        won.findViewById(R.id.btn_go).performClick();
        Activity joined = next(won);
        assertEquals("您本期参与5人次", text(panel(joined).findViewById(R.id.tv_count)));
        panel(joined).findViewById(R.id.layout_details).performClick();
        SnatchInfoActivity numbers = (SnatchInfoActivity) next(joined);
        assertEquals("参与人次：5", text(numbers.findViewById(R.id.tv_count)));
        // The numbers grid holds one cell per share taken: five here.
        assertEquals(5, ((GridView) numbers.findViewById(R.id.lv_info)).getAdapter().getCount());
    }

    @Test
    public void filledPeriodShowsItsWinnerAfterTheCountdown() {
        Activity details = openFromLatestDraws("106002");
        // The host's clock may run on while frames are drawn, so the countdown may already be over.
        assertTrue(text(panel(details)), text(panel(details).findViewById(R.id.tv_count_down)).matches("\\d\\d:\\d\\d:\\d\\d|即将揭晓"));
        // publishNow has the server draw the period. Advancing the clock then lets the countdown
        // end and the panel show the winner.
        server.publishNow();
        TestSupport.advance(96000);
        assertTrue(text(panel(details)).contains("获  得  者：夺宝达人"));
    }

    @Test
    public void pastResultsListEachPeriodAndAnotherUsersPageListsTheirRecordsAndShares() {
        Activity details = openFromLatestDraws("101001");
        details.findViewById(R.id.layout_passed_publish).performClick();
        PassedPublishActivity passed = (PassedPublishActivity) next(details);
        RecyclerView rows = ((EasyRecyclerView) passed.findViewById(R.id.lv_publish)).getRecyclerView();
        // Two past periods of goods 101, with 101002 in row 0. Row 1's click opens that period's
        // winner.
        assertEquals(2, adapter(rows).getCount());
        assertEquals("商品期号：101002", text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_period)));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        UserDataActivity winner = (UserDataActivity) next(passed);
        assertEquals("ID：100002", text(winner.findViewById(R.id.tv_user_id)));
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>. Page 2
        // exists only after the pager has moved to it and settled.
        Fragment all = winner.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_record + ":0");
        RecyclerView records = ((EasyRecyclerView) all.getView().findViewById(R.id.lv_snatch)).getRecyclerView();
        assertEquals(7, adapter(records).getCount());
        ((ViewPager) winner.findViewById(R.id.vp_record)).setCurrentItem(2);
        TestSupport.settle();
        Fragment shows = winner.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_record + ":2");
        assertEquals(1, adapter(((EasyRecyclerView) shows.getView().findViewById(R.id.lv_snatch)).getRecyclerView()).getCount());
    }

    @Test
    public void shareGoesToTheChosenPlatform() {
        Activity details = openFromLatestDraws("101001");
        details.findViewById(R.id.btn_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_share_wx).performClick();
        TestSupport.settle();
        // ShareAction.shared() is read as a list of the shares requested. The last one must go to
        // WEIXIN with the goods' title and a link that ends in its goods id.
        ShareAction.Share shared = ShareAction.shared().get(ShareAction.shared().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertTrue(shared.text.startsWith("苹果 iPhone 7"));
        assertTrue(shared.targetUrl.endsWith("goodsid=101"));
    }

    @Test
    public void rateRequestAfterAClaimKeepsTheScreenWithoutAnAppStore() {
        TestSupport.login("13800000002", "123456");
        Activity won = openFromLatestDraws("101001");
        panel(won).findViewById(R.id.tv_details).performClick();
        Intent claim = shadowOf(won).getNextStartedActivity();
        // checkActivities(true) makes Robolectric throw when an activity is started that nothing
        // resolves, so the rate dialog's app-store intent fails. The screen must catch that, stay
        // open and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(won).receiveResult(claim, Activity.RESULT_OK, new Intent());
        TestSupport.settle();
        TestSupport.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(won.isFinishing());
        assertEquals("没有应用市场", TestSupport.toast());
    }

    @Test
    public void reloadingACountdownStopsTheOldOne() {
        TestSupport.login("13800000002", "123456");
        GoodsDetailsActivity details = (GoodsDetailsActivity) openFromLatestDraws("106002");
        TextView old = (TextView) panel(details).findViewById(R.id.tv_count_down);
        // Reloading must stop the first countdown. The old TextView's text is captured after the
        // reload and must not change when a second passes.
        details.onRefresh();
        TestSupport.settle();
        String shown = text(old);
        TestSupport.advance(1000);
        assertEquals(shown, text(old));
    }

    @Test
    public void networkErrorsAreShown() {
        GoodsDetailsActivity details = (GoodsDetailsActivity) openFromLatestDraws("101001");
        server.stop();
        details.onRefresh();
        TestSupport.settle();
        assertTrue(TestSupport.toast().startsWith("网络加载错误"));
    }

    /** Taps the period's row on the latest-draws tab and opens the goods details it asks for. */
    private static Activity openFromLatestDraws(String period) {
        // A fresh MainActivity is built on each call, and tab 2 is the latest draws.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        main.selectTab(2);
        RecyclerView draws = ((EasyRecyclerView) main.findViewById(R.id.gv_publish)).getRecyclerView();
        RecyclerArrayAdapter<?> rows = adapter(draws);
        for (int i = 0; i < rows.getCount(); i++) {
            if (((PeriodResponse) rows.getItem(i)).getPeriod().equals(period)) {
                // The row is scrolled into view first, because only laid-out positions have a view
                // holder to click.
                draws.scrollToPosition(i);
                TestSupport.settle();
                draws.findViewHolderForAdapterPosition(i).itemView.performClick();
                return next(main);
            }
        }
        // Fails with the period that the seed's draw list lacks.
        throw new AssertionError("no draw " + period);
    }

    private static RecyclerView buyers(Activity details) {
        return ((EasyRecyclerView) details.findViewById(R.id.lv_users)).getRecyclerView();
    }

    /** The panel of the period (my participation, or the draw) in the details header. */
    private static ViewGroup panel(Activity details) {
        return (ViewGroup) ((ViewGroup) details.findViewById(R.id.layout_contains)).getChildAt(0);
    }

    static RecyclerArrayAdapter<?> adapter(RecyclerView list) {
        return (RecyclerArrayAdapter<?>) list.getAdapter();
    }

    /** The visible text of a view and its children. */
    static String text(View view) {
        // A TextView gives its whole text. A group appends each child's text followed by a
        // newline. Any other view gives nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return sb.toString();
    }
}
