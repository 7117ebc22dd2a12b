/*
 * Drives the main screen opened with index extra 2 against the local ApiServer and follows the
 * first row of its draw list from countdown to result. It first checks that the list has five
 * rows, that period 106002 is first and that the row's time text has the two-digit hh:mm:ss shape.
 * After the server publishes and 96000 passes, the row must hold state 5 and a winner line.
 * Clicking the row must then start GoodsDetailsActivity for the same period.
 */
package com.briteria.financial;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.PeriodResponse;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J07: the latest-draws tab: a period counting down to its draw, then its winner.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Test
    public void drawnPeriodCountsDownThenShowsItsWinner() {
        // The server is started before the activity is built, so the list requests made while the
        // screen sets up reach it.
        ApiServer server = TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        TestSupport.settle();
        RecyclerView draws = ((EasyRecyclerView) main.findViewById(R.id.gv_publish)).getRecyclerView();
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) draws.getAdapter();
        assertEquals(5, rows.getCount());
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so row 0
        // must already be laid out after settling.
        View first = draws.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("商品期号：106002", text(first.findViewById(R.id.tv_period)));
        TestSupport.advance(1000);
        // Only the shape of the time text is checked, not its value, so the check does not depend
        // on the current clock.
        assertTrue(text(first.findViewById(R.id.tv_time)).matches("\\d\\d:\\d\\d:\\d\\d"));

        server.publishNow();
        TestSupport.advance(96000);
        // The item is read from the adapter again because the reload replaces the row's data, and
        // state 5 is the published state this test expects.
        PeriodResponse drawn = (PeriodResponse) rows.getItem(0);
        assertEquals(5, drawn.getCrowdfundingState().intValue());
        // The holder is looked up again rather than reusing `first`, because the reload may rebind
        // the row into another view.
        View row = draws.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("获  得  者：夺宝达人", text(row.findViewById(R.id.tv_prize_winner)));

        row.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("106002", ((GoodsResponse) details.getSerializableExtra("goodsResponse")).getPeriod());
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
