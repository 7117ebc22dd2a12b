/*
 * Drives the home screen and the screens it opens under Robolectric against a local ApiServer. The
 * tests assert what the goods lists show and which activities get started. Each test builds
 * MainActivity and settles before it reads any views. The list() helper finds the goods grid,
 * either inside the home fragment's current ViewPager page or directly in a plain activity.
 * goods() reads that grid's adapter, leaving out padding entries whose goods id is 0, and
 * assertOrdered() with value() checks the sort order by one of three fields.
 */
package com.briteria.financial;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.acts.ActsDetailsActivity;
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.net.response.GoodsResponse;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static com.briteria.financial.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J03: the home tab (banner, sort tabs, paging), categories, the 1-point and newest lists, search.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Backend for the current test, taken from TestSupport.server() before each test; tests seed
     * goods into it, or stop it to make requests fail.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    @Test
    public void homeSortsByTabAndPagesOnScrolling() {
        // Twelve extra goods, so the popular list has more than one page: 20 goods first, then 23
        // after the next page loads.
        for (int i = 0; i < 12; i++) {
            server.addGoods("加页商品" + i, 5, 100, 10 + i, 1);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        ViewPager banner = (ViewPager) main.findViewById(R.id.vp_banner);
        // The banner has three pages, and clicking the first must open the activity page with an
        // act url.
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        Intent acts = shadowOf(main).getNextStartedActivity();
        assertEquals(ActsDetailsActivity.class.getName(), acts.getComponent().getClassName());
        assertTrue(acts.getStringExtra("url").contains("/page/act-"));

        // The grid of the selected sort tab; the first tab must come sorted by hot, highest first.
        RecyclerView popular = list(main);
        assertEquals(20, goods(popular).size());
        assertOrdered(goods(popular), "hot", false);
        // Scrolling to the last adapter position loads the next page, which grows the list from 20
        // to 23 goods.
        popular.scrollToPosition(popular.getAdapter().getItemCount() - 1);
        TestSupport.settle();
        assertEquals(23, goods(popular).size());

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs_snatch);
        // Selecting tab 3 sorts by crowdfunding total times, descending; selecting the same tab
        // again flips the order to ascending, so both directions are checked in turn.
        tabs.getTabAt(3).select();
        TestSupport.settle();
        assertOrdered(goods(list(main)), "total", false);
        tabs.getTabAt(3).select();
        TestSupport.settle();
        assertOrdered(goods(list(main)), "total", true);
    }

    @Test
    public void categoryOpensItsGoodsAndAGoodsItsDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        main.findViewById(R.id.btn_category).performClick();
        Activity categories = next(main);
        RecyclerView rows = ((EasyRecyclerView) categories.findViewById(R.id.lv_category)).getRecyclerView();
        // Five category rows; the first opens a list titled with its category name that holds
        // three goods, all in category 1.
        assertEquals(5, ((RecyclerArrayAdapter) rows.getAdapter()).getCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity phones = next(categories);
        assertEquals("手机数码", ((TextView) phones.findViewById(R.id.tv_title)).getText().toString());
        List<GoodsResponse> items = goods(list(phones));
        assertEquals(3, items.size());
        for (GoodsResponse g : items) {
            assertEquals(1, g.getCategory());
        }
        list(phones).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(phones).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the clicked GoodsResponse as a serializable extra; equals()
        // compares it with the first list item.
        assertEquals(items.get(0), details.getSerializableExtra("goodsResponse"));
    }

    @Test
    public void oneFenAndNewestEntrances() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        main.findViewById(R.id.btn_1fen).performClick();
        List<GoodsResponse> fen = goods(list(next(main)));
        // The 1-price entrance lists four goods, each with a crowdfunding price of 1.
        assertEquals(4, fen.size());
        for (GoodsResponse g : fen) {
            assertEquals(1, g.getCrowdfundingPrice());
        }
        main.findViewById(R.id.btn_newest).performClick();
        List<GoodsResponse> newest = goods(list(next(main)));
        // The newest list holds 11 goods, sorted by period start time with the latest first.
        assertEquals(11, newest.size());
        assertOrdered(newest, "started", false);
    }

    @Test
    public void hotKeyAndTypedWordShowMatchingGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        main.findViewById(R.id.btn_search).performClick();
        Activity search = next(main);
        ViewGroup keys = (ViewGroup) search.findViewById(R.id.layout_contains);
        // Six hot-key views; key 1 opens a results screen with the two goods whose names contain
        // its word.
        assertEquals(6, keys.getChildCount());
        keys.getChildAt(1).performClick();
        List<GoodsResponse> xiaomi = goods(list(next(search)));
        assertEquals(2, xiaomi.size());
        for (GoodsResponse g : xiaomi) {
            assertTrue(g.getGoodsName().contains("小米"));
        }
        EditText word = (EditText) search.findViewById(R.id.et_search);
        word.setText("金");
        // Typing text shows the clear button; the send action then searches on the same screen, so
        // the results are read from the search activity itself.
        assertEquals(View.VISIBLE, search.findViewById(R.id.btn_clean).getVisibility());
        word.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestSupport.settle();
        List<GoodsResponse> gold = goods(list(search));
        assertEquals(2, gold.size());
        for (GoodsResponse g : gold) {
            assertTrue(g.getGoodsName().contains("金"));
        }
    }

    @Test
    public void emptySearchWordClosesSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        main.findViewById(R.id.btn_search).performClick();
        Activity search = next(main);
        // Tapping search with an empty field finishes the search screen instead of searching.
        search.findViewById(R.id.btn_search).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void networkErrorsAreShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        // The server stops after the home screen has loaded, so only the requests that follow
        // fail: a toast, plus the list's failure text view on the category screen.
        server.stop();
        main.findViewById(R.id.btn_category).performClick();
        Activity categories = next(main);
        assertTrue(TestSupport.toast().startsWith("网络加载错误"));
        assertEquals(View.VISIBLE, shown((ViewGroup) categories.findViewById(R.id.lv_category), "加载失败"));
        // Reset, so that the next toast check reads the search screen's toast and not the category
        // screen's.
        ShadowToast.reset();
        main.findViewById(R.id.btn_search).performClick();
        next(main);
        assertTrue(TestSupport.toast().startsWith("网络加载错误"));
    }

    /** The visibility of the child of a list view that reads text (its empty or error view). */
    private static int shown(ViewGroup list, String text) {
        // Only direct children are scanned; if no TextView has exactly this text, an
        // AssertionError fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child.getVisibility();
            }
        }
        throw new AssertionError("no view " + text);
    }

    /** The goods grid shown (on the home tab, the one of the tab chosen). */
    private static RecyclerView list(Activity activity) {
        // Only the home activity has vp_snatch. Its pages are fragments in the home fragment's
        // child manager, tagged "android:switcher:<pager id>:<position>" by FragmentPagerAdapter,
        // so the current item selects the visible tab's grid. Any other activity holds the grid
        // directly in its window.
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_snatch);
        View root = activity.getWindow().getDecorView();
        if (pager != null) {
            Fragment home = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fm_home);
            root = home.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_snatch + ":" + pager.getCurrentItem()).getView();
        }
        return ((EasyRecyclerView) root.findViewById(R.id.gv_snatch)).getRecyclerView();
    }

    /** The goods in a grid, without the blank card that evens out the columns. */
    private static List<GoodsResponse> goods(RecyclerView list) {
        // Items with goods id 0 are blank cards that even out the columns; skipping them makes
        // counts and order checks see real goods only.
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        List<GoodsResponse> out = new ArrayList<GoodsResponse>();
        for (int i = 0; i < adapter.getCount(); i++) {
            GoodsResponse g = (GoodsResponse) adapter.getItem(i);
            if (g.getGoodsId() != 0) {
                out.add(g);
            }
        }
        return out;
    }

    /**
     * Each neighbouring pair is compared, and equal values pass in either direction. For example,
     * hot values 9, 9, 7 pass as descending, while 7, 9 fails at index 1 with "hot out of order at
     * 1".
     */
    private static void assertOrdered(List<GoodsResponse> goods, String key, boolean ascending) {
        for (int i = 1; i < goods.size(); i++) {
            long a = value(goods.get(i - 1), key);
            long b = value(goods.get(i), key);
            assertTrue(key + " out of order at " + i, ascending ? a <= b : a >= b);
        }
    }

    /**
     * "hot" reads hot and "total" reads crowdfunding total times; any other key, such as
     * "started", falls back to the period start time.
     */
    private static long value(GoodsResponse g, String key) {
        return "hot".equals(key) ? g.getHot() : "total".equals(key) ? g.getCrowdfundingTotalTimes() : g.getPeriodStartTime();
    }
}
