/*
 * Checks the share screens against the local ApiServer: the feed tab on the main screen, a share's
 * details, posting a share and my shares. The feed test follows a row click into
 * ShareDetailsActivity and re-shares through the recorded ShareAction. The posting tests start
 * from `editShare`, which loads a won trade for goods 106 and opens EditShareActivity on it. They
 * feed the picker result with files made by `picture` and submit. The posted share appears in my
 * shares first, and in the feed only after the server approves it.
 */
package com.briteria.financial;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.mine.EditShareActivity;
import com.briteria.financial.activity.mine.MyShareActivity;
import com.briteria.financial.activity.share.ShareDetailsActivity;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.ShareResponse;
import com.briteria.financial.net.response.TradeResponse;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.socialize.ShareAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;

import static com.briteria.financial.TestSupport.text;
import static com.briteria.financial.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18/J20/J21/J26/J27: the share feed, a share's details and re-share, posting a share, my shares.
 */
@RunWith(RobolectricTestRunner.class)
public class SharesTest {
    /**
     * A fresh server for each test; it is used to approve shares and to stop the network.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // The recorded shares are cleared so that index 0 of shared() is this test's share.
        ShareAction.clearShared();
    }

    @Test
    public void feedListsSharesAndDetailsReShare() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        ((ViewGroup) host.findViewById(R.id.layout_tabs)).getChildAt(5).performClick();
        TestSupport.settle();
        assertEquals(View.VISIBLE, host.findViewById(R.id.tab_share).getVisibility());
        RecyclerView rows = ((EasyRecyclerView) host.findViewById(R.id.lv_show)).getRecyclerView();
        // Newest first, each posted after its draw and before now.
        ShareResponse first = items(rows).get(0);
        assertEquals("101001", first.getPeriod());
        // Share times must be strictly newer than the next row's and older than the current clock.
        assertTrue(first.getShareTime() > items(rows).get(1).getShareTime() && first.getShareTime() < System.currentTimeMillis());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The started intent must carry an equal ShareResponse under the key "ShareResponse", and
        // the details screen is built from that intent.
        assertEquals(first, intent.getSerializableExtra("ShareResponse"));

        ShareDetailsActivity details = Robolectric.buildActivity(ShareDetailsActivity.class, intent).setup().get();
        assertEquals(first.getShareTitle(), text(details, R.id.tv_title));
        // The picture list must have one row for each |-separated entry in imgUrls; "a|b", for
        // example, gives 2 rows.
        assertEquals(first.getImgUrls().split("\\|").length, ((ListView) details.findViewById(R.id.lv_share)).getAdapter().getCount());
        details.findViewById(R.id.btn_share).performClick();
        // The share button opens a popup window, and the WeChat button inside it is clicked
        // through the latest popup's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_wx).performClick();
        TestSupport.settle();
        ShareAction.Share shared = ShareAction.shared().get(0);
        assertEquals(first.getGoodsName(), shared.text);
        // The shared link must carry the share's period as a query parameter.
        assertTrue(shared.targetUrl.contains("period=101001"));
        assertEquals("WEIXIN 分享成功啦", toast());
    }

    @Test
    public void winnerPostsShareWithTwoPicturesSeenInMySharesThenFeed() throws IOException {
        EditShareActivity edit = editShare();
        // Submitting with an empty title is refused with a toast before anything is sent.
        edit.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请填写标题", toast());
        TestSupport.settle();

        GridView grid = (GridView) edit.findViewById(R.id.gv_preview);
        // Clicking the first preview cell must start the picker, whose result is then delivered
        // under the key "select_result".
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_preview).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(picture("a.jpg"));
        paths.add(picture("b.jpg"));
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Two picked paths give three grid cells: the two pictures plus one more cell.
        assertEquals(3, grid.getAdapter().getCount());
        ((EditText) edit.findViewById(R.id.et_title)).setText("中了");
        ((EditText) edit.findViewById(R.id.et_testimonials)).setText("运气真好");
        edit.findViewById(R.id.btn_confirm).performClick();
        TestSupport.settle();
        assertEquals("晒单提交成功，请等候审核", toast());
        // A successful submit finishes the screen with RESULT_OK.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        MyShareActivity mine = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        TestSupport.settle();
        List<ShareResponse> my = items(((EasyRecyclerView) mine.findViewById(R.id.lv_show)).getRecyclerView());
        assertEquals("中了", my.get(0).getShareTitle());
        // A new share first shows with approve status 1, and both pictures are stored as a
        // |-separated list.
        assertEquals(Integer.valueOf(1), my.get(0).getApproveStatus());
        assertEquals(2, my.get(0).getImgUrls().split("\\|").length);

        // approveShares returns 1, the number approved, and only after it does the share lead the
        // feed.
        assertEquals(1, server.approveShares());
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        assertEquals("中了", items(((EasyRecyclerView) host.findViewById(R.id.lv_show)).getRecyclerView()).get(0).getShareTitle());
    }

    @Test
    public void submissionNetworkErrorIsShown() throws IOException {
        EditShareActivity edit = editShare();
        GridView grid = (GridView) edit.findViewById(R.id.gv_preview);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_preview).performClick();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(picture("a.jpg"));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        ((EditText) edit.findViewById(R.id.et_title)).setText("中了");
        ((EditText) edit.findViewById(R.id.et_testimonials)).setText("运气真好");
        // The server is stopped only after the form is complete, so the failure happens on the
        // submit itself.
        server.stop();
        edit.findViewById(R.id.btn_confirm).performClick();
        TestSupport.settle();
        assertTrue(toast().startsWith("网络加载错误："));
        // After the error, the confirm button must be enabled again so the user can retry.
        assertTrue(edit.findViewById(R.id.btn_confirm).isEnabled());
    }

    /** EditShareActivity for 13800000003's won period 106001, as MyLotteryShareListener opens it. */
    private EditShareActivity editShare() {
        Long uid = TestSupport.login("13800000003", "123456").uid;
        TradeResponse won = null;
        // The loop keeps the last trade with goods id 106 among those returned. If none is found,
        // `won` stays null and the intent carries a null extra.
        for (TradeResponse t : ServiceFactory.create(RuntimeEnvironment.getApplication())
                .getCurrentUserTrades(0, 20, uid, null, null, null, null, null, 1).toBlocking().first().getData()) {
            if (t.getGoodsId() == 106) {
                won = t;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditShareActivity.class).putExtra("TradeResponse", won);
        // The storage read permission is granted through the shadow application before the
        // activity is built, so a check made during setup or when picking already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditShareActivity edit = Robolectric.buildActivity(EditShareActivity.class, intent).setup().get();
        // A non-empty period text shows that the activity bound the trade it was given.
        assertFalse(text(edit, R.id.tv_period).isEmpty());
        return edit;
    }

    private static String picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Writes a five-byte file to the app cache directory under the given name; later calls
        // with the same name overwrite it.
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        out.close();
        return file.getAbsolutePath();
    }

    @SuppressWarnings("unchecked")
    private static List<ShareResponse> items(RecyclerView rows) {
        // The cast is unchecked and assumes every row item is a ShareResponse.
        return ((RecyclerArrayAdapter<ShareResponse>) rows.getAdapter()).getAllData();
    }

}
