/*
 * Robolectric tests of the campaign page ActsDetailsActivity, of the acts page and of the generic
 * web page. campaign() opens MainActivity, taps the first banner page and opens the screen that
 * tap started. The tests then call the page's JavaScript interface, registered as "lejifen",
 * directly from Java and check the intents it starts, the session cookie in CookieManager and the
 * URLs the WebViews loaded. setUp resets the server before each test, which TestSupport.login
 * requires.
 */
package com.briteria.financial.activity.acts;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.briteria.financial.R;
import com.briteria.financial.TestSupport;
import com.briteria.financial.activity.BaseWebActivity;
import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.net.response.GoodsResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.briteria.financial.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J20: the campaign page (URL, login cookie, JS bridge), the acts page and the generic web page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    @Before
    public void setUp() {
        TestSupport.server();
    }

    /** A campaign page as the home banner opens it. */
    private static ActsDetailsActivity campaign() {
        // A null intent makes Robolectric build MainActivity with a default intent, as a fresh app
        // start.
        MainActivity main = open(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.vp_banner)).getChildAt(0).performClick();
        // The banner tap only records the intent on the shadow; open builds and sets up the page
        // from it, then settles.
        return open(ActsDetailsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static String url(ActsDetailsActivity page) {
        return page.getIntent().getStringExtra("url");
    }

    private static ActsJsBridge bridge(ActsDetailsActivity page) {
        // Reads the object the page registered on its WebView under the name "lejifen"; the cast
        // fails if that name holds something else.
        return (ActsJsBridge) shadowOf(page.wv_content).getJavascriptInterface("lejifen");
    }

    /** What the WebView's cookie store holds for the campaign pages' domain. */
    private static String pageCookie() {
        // CookieManager gives null when no cookie is stored for the domain, which the logged-out
        // test relies on.
        return CookieManager.getInstance().getCookie(".mall.example");
    }

    @Test
    public void bannerOpensCampaignPageWithLoginCookie() {
        // The login comes first, so the page must set the session cookie while it loads.
        TestSupport.login("13800000001", "123456");
        ActsDetailsActivity page = campaign();
        // The page URL points at the local API server, followed by an act- page path.
        assertTrue(url(page).startsWith("http://127.0.0.1:18080/page/act-"));
        assertEquals(url(page), shadowOf(page.wv_content).getLastLoadedUrl());
        // Only the prefix is checked; the session value comes from the server's login.
        assertTrue(pageCookie().startsWith("XDSESSION="));
    }

    @Test
    public void bridgeGoodsCallOpensThatGoodsDetails() {
        ActsDetailsActivity page = campaign();
        // The bridge gets only an id and a name, as a page script would pass them.
        bridge(page).h5BtnJumpGoods(101, "苹果 iPhone 7 32G 黑色");
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        GoodsResponse goods = (GoodsResponse) intent.getSerializableExtra("goodsResponse");
        assertEquals(101, goods.getGoodsId());
        assertEquals("苹果 iPhone 7 32G 黑色", goods.getGoodsName());
        // The intent carries no period, so the details screen has to fetch it.
        assertNull(goods.getPeriod());
        GoodsDetailsActivity details = open(GoodsDetailsActivity.class, intent);
        // The goods' current period, not the name taken for a period.
        assertTrue(((TextView) details.findViewById(R.id.tv_local_period)).getText().toString().startsWith("商品期号：101"));
    }

    @Test
    public void bridgeLoginCallOpensLoginWhenLoggedOutThenPageGetsCookie() {
        ActsDetailsActivity page = campaign();
        assertNull(pageCookie());
        bridge(page).h5BtnJumpRegister();
        // Logged out, the call must start LoginActivity for a result with request code 1.
        ShadowActivity.IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
        // The login happens in a separate login screen; the page only learns of it through the
        // result delivered next.
        TestSupport.login("13800000002", "123456");
        // Delivering RESULT_OK for request 1 must make the page set the cookie and load the same
        // URL again.
        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, null);
        assertTrue(pageCookie().startsWith("XDSESSION="));
        assertEquals(url(page), shadowOf(page.wv_content).getLastLoadedUrl());
        // Logged in, the same call opens the coupons web page, which gets the cookie too.
        CookieManager.getInstance().removeAllCookie();
        // Now logged in, the same bridge call starts BaseWebActivity instead of LoginActivity.
        bridge(page).h5BtnJumpRegister();
        BaseWebActivity coupons = open(BaseWebActivity.class, shadowOf(page).getNextStartedActivity());
        // The coupons page must set the cookie for its own URL, since the cookie was removed just
        // before.
        assertTrue(CookieManager.getInstance().getCookie("http://m.mall.example/#/mycoupon").startsWith("XDSESSION="));
        assertEquals("我的卡券", ((TextView) coupons.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void bridgeTabCallSwitchesMainTab() {
        ActsDetailsActivity page = campaign();
        // Tab index 3 is passed as the page script would pass it.
        bridge(page).h5BtnJumpTabBarController(3);
        Intent intent = shadowOf(page).getNextStartedActivity();
        // The flags must be exactly FLAG_ACTIVITY_CLEAR_TOP, with no other flag set, so an
        // existing MainActivity is brought back.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        MainActivity main = open(MainActivity.class, intent);
        // Opening MainActivity with that intent must select tab 3 of the TabHost.
        assertEquals(3, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void specialGiftTabLoadsItsPage() {
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.layout_tabs)).getChildAt(6).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_gift).getVisibility());
        // The page loads 800 ms after the fragment's activity is created.
        TestSupport.sleep(1000);
        TestSupport.settle();
        WebView gift = (WebView) main.findViewById(R.id.tab_gift).findViewById(R.id.wv_content);
        assertEquals("http://m.giftshop.example/special/gift.html", shadowOf(gift).getLastLoadedUrl());
    }

    @Test
    public void webPagesResumeWithTheirScreenAndAreDestroyedWhenItCloses() {
        // A controller is kept so that each lifecycle step can be driven and checked one by one.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        WebView gift = (WebView) app.get().findViewById(R.id.tab_gift).findViewById(R.id.wv_content);
        // To the background and back.
        app.pause().stop().restart().start().resume();
        assertTrue(shadowOf(gift).wasOnPauseCalled());
        assertTrue(shadowOf(gift).wasOnResumeCalled());
        // The app is closed.
        app.get().finish();
        app.pause().stop().destroy();
        assertTrue(shadowOf(gift).wasDestroyCalled());

        MainActivity main = open(MainActivity.class, null);
        ((ViewPager) main.findViewById(R.id.vp_banner)).getChildAt(0).performClick();
        ActivityController<ActsDetailsActivity> campaign = Robolectric.buildActivity(ActsDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The back button closes the campaign page; the controller then runs its teardown, which
        // must destroy the page's WebView.
        campaign.get().findViewById(R.id.btn_back).performClick();
        campaign.pause().stop().destroy();
        assertTrue(shadowOf(campaign.get().wv_content).wasDestroyCalled());
    }

    @Test
    public void bridgeShareCallSharesThePage() {
        ActsDetailsActivity page = campaign();
        // The arguments are title, text, target URL, image URL and an empty last value; the target
        // is the page's own URL.
        bridge(page).h5BtnJumpShare("新人红包", "注册就送", url(page), "http://127.0.0.1:18080/img/banner-1.png", "");
        TestSupport.settle();
        // The share panel opens as the app's latest PopupWindow; tapping its WeChat button records
        // one share.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_wx).performClick();
        // The newest entry of the recorded shares is the one this tap made.
        ShareAction.Share share = ShareAction.shared().get(ShareAction.shared().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        assertEquals(url(page), share.targetUrl);
    }

    @Test
    public void bridgeExchangeCallOpensActsPageWithItsCodeAndRules() {
        ActsDetailsActivity page = campaign();
        bridge(page).h5BtnJumpExchange("WELCOME100");
        ActsActivity acts = open(ActsActivity.class, shadowOf(page).getNextStartedActivity());
        // The code from the bridge call must be filled into the acts page's input.
        assertEquals("WELCOME100", ((EditText) acts.findViewById(R.id.et_pwd)).getText().toString());
        acts.findViewById(R.id.tv_rule).performClick();
        BaseWebActivity rules = open(BaseWebActivity.class, shadowOf(acts).getNextStartedActivity());
        // The rule link must open the generic web page on the rules URL.
        assertEquals("http://m.app.example/#/rule", shadowOf((WebView) rules.findViewById(R.id.wv_content)).getLastLoadedUrl());
        acts.findViewById(R.id.btn_back).performClick();
        // The back button must finish the acts page.
        assertTrue(acts.isFinishing());
    }
}
