/*
 * Shows one exchangeable goods item and lets the user share it, exchange it or open its detail
 * page. onCreate either draws the goods passed in the Intent right away or starts from a bare id,
 * and in both cases it requests fresh details from the server through loadGoods. showGoods fills
 * the text views and builds the image banner. showBanner, onResume and onStop share one scheduler
 * that turns the banner every 4 seconds while the screen is visible. The click handler and shareTo
 * read the stored exchangeGoods, so they need it to be set first.
 */
package com.briteria.financial.activity.exchange;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.viewpagerindicator.CirclePageIndicator;
import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.activity.BaseWebActivity;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.GoodsExchangeResponse;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.widget.loopPager.LoopViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ExchangeDetailsActivity extends ParentActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.vp_banner)
    LoopViewPager vp_banner;
    @Bind(R.id.indicator_banner)
    CirclePageIndicator indicator_banner;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_credit)
    TextView tv_credit;
    @Bind(R.id.tv_original_price)
    TextView tv_original_price;
    @Bind(R.id.tv_inventory)
    TextView tv_inventory;
    @Bind(R.id.btn_exchange)
    Button btn_exchange;
    @Bind(R.id.layout_refresh)
    SwipeRefreshLayout layout_refresh;

    /**
     * Built in onCreate and used by every loadGoods request.
     */
    private ApiService exchangeApi;
    /**
     * Holds every running request so that onDestroy can cancel them all at once.
     */
    private CompositeSubscription subscriptions;

    private BannerAdapter bannerAdapter;
    /**
     * The list of image URLs the adapter shows. It is kept as a field so onResume can check its
     * size and start rotation only when there is more than one image.
     */
    ArrayList<String> bannerUrls = new ArrayList<>(0);
    int bannerIndex = 0;
    /**
     * Created by showBanner or onResume and shut down by onStop; when it is null, no rotation has
     * started yet.
     */
    ScheduledExecutorService bannerScheduler;

    /**
     * The goods currently shown; sharing, exchange and the detail page all read it.
     */
    GoodsExchangeResponse exchangeGoods;

    UMShareListener shareListener = new ShareListener(this);

    /**
     * With a serialized goods item in the Intent the screen is drawn at once and then refreshed by
     * id; without one only "goodsId" is used, which defaults to 0 when it is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_details);
        ButterKnife.bind(this);
        layout_refresh.setOnRefreshListener(this);
        layout_refresh.setColorSchemeResources(R.color.main_blue_color);

        exchangeApi = ServiceFactory.create(context);
        // The views are bound and the subscription holder exists before any loadGoods call, so the
        // request can be added to it.
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        Intent intent = getIntent();
        exchangeGoods = (GoodsExchangeResponse) intent.getSerializableExtra("GoodsExchangeResponse");
        if (exchangeGoods != null) {
            showGoods(exchangeGoods);
            loadGoods(exchangeGoods.getGoodsId());
        } else {
            loadGoods(intent.getLongExtra("goodsId", 0L));
        }
    }

    /**
     * Cancels the pending requests before unbinding, so no late result arrives after the view
     * fields have been cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubscriptionUtil.unsubscribe(subscriptions);
        ButterKnife.unbind(this);
    }

    /**
     * Every click from the binder ends up here; the view's id picks the action, and ids that are
     * not listed do nothing.
     */
    @Override
    @OnClick({R.id.btn_back, R.id.btn_share_qq, R.id.btn_share_qzone, R.id.btn_share_square, R.id.btn_share_wx, R.id.layout_image_text, R.id.btn_exchange})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.btn_share_qzone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
            case R.id.btn_share_square:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.btn_share_wx:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            // A logged-in user goes to the order screen with the same goods object; a user who is
            // not logged in is sent to login and does not return to this branch by itself.
            case R.id.btn_exchange:
                if (UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(context, ExchangeOrderActivity.class);
                    intent.putExtra("GoodsExchangeResponse", exchangeGoods);
                    startActivity(intent);
                } else {
                    ActivityCompat.startActivity(this, new Intent(context, LoginActivity.class), null);
                }
                break;
            // Opens the goods' detail URL in a web screen whose title is set to the Chinese for
            // "image and text details".
            case R.id.layout_image_text:
                Intent intent = new Intent(context, BaseWebActivity.class);
                intent.putExtra("title", "图文详情");
                intent.putExtra("url", exchangeGoods.getGoodsDetailUrl());
                ActivityCompat.startActivity(this, intent, null);
                break;
        }
    }

    /**
     * imgUrls is one string split on '|'; for example "a.jpg|b.jpg" gives two banner pages.
     */
    void showGoods(GoodsExchangeResponse goods) {
        showBanner(Arrays.asList(goods.getImgUrls().split("\\|")));
        tv_title.setText(goods.getGoodsName());
        tv_credit.setText(goods.getPointPrice() + "积分");
        tv_inventory.setText("存库：" + goods.getStock());
        // The market price is shown as getGoodsPrice() divided by 100 with two decimals, e.g.
        // 12345 gives "￥123.45"; tv_credit shows the points price.
        tv_original_price.setText("市场价：￥" + String.format("%.2f", goods.getGoodsPrice() / 100d));
        // setFlags replaces the paint's whole flag set, so anti-aliasing is set again together
        // with the strike-through.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Zero stock disables the button and shows the Chinese for "sold out"; any other stock
        // value keeps it active with "exchange".
        btn_exchange.setEnabled(goods.getStock() != 0);
        btn_exchange.setText(goods.getStock() == 0 ? "已抢光" : "兑换");
    }

    /**
     * The request runs on the IO scheduler and delivers to the main thread, and it is tied to the
     * activity lifecycle and also added to subscriptions so onDestroy can cancel it.
     */
    private void loadGoods(Long goodsId) {
        subscriptions.add(exchangeApi.getExchangeGoodsDetail(goodsId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoodsSubscriber(this)));
    }

    /**
     * A null list is ignored. Any exception while building the banner is printed and swallowed, so
     * the rest of the screen still loads.
     */
    private void showBanner(List<String> urls) {
        if (urls != null) {
            try {
                bannerUrls.clear();
                bannerUrls.addAll(urls);
                // A new adapter is made on each call and gets the shared bannerUrls list, so the
                // adapter and the rotation task see the same contents.
                bannerAdapter = new BannerAdapter(this, this, bannerUrls);
                vp_banner.setAdapter(bannerAdapter);
                bannerAdapter.notifyDataSetChanged();
                indicator_banner.setViewPager(vp_banner);
                // With zero or one image there is nothing to rotate, so a running scheduler is
                // stopped; otherwise the banner auto-scrolls every 4 seconds.
                if (bannerUrls.size() <= 1) {
                    if (bannerScheduler != null && !bannerScheduler.isShutdown()) {
                        bannerScheduler.shutdown();
                    }
                } else if (bannerScheduler == null) {
                    bannerScheduler = Executors.newSingleThreadScheduledExecutor();
                    bannerScheduler.scheduleAtFixedRate(new BannerTask(this, bannerUrls.size()), 4, 4, TimeUnit.SECONDS);
                }
                // Set on every call so the touch listener always belongs to the current pager and
                // adapter.
                vp_banner.setOnTouchListener(new BannerTouchListener(this));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * A pull-to-refresh fetches the same goods id again.
     */
    @Override
    public void onRefresh() {
        loadGoods(exchangeGoods.getGoodsId());
    }

    /**
     * Uses the thumbnail when it is non-empty, otherwise the first image; for example, an empty
     * thumbnail and "a.jpg|b.jpg" give "a.jpg". The share link carries the goods id as a query
     * parameter, and shareListener receives the result.
     */
    private void shareTo(SHARE_MEDIA media) {
        String thumbUrl = exchangeGoods.getThumbnailUrls();
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbUrl = exchangeGoods.getImgUrls().split("\\|")[0];
        }
        UMImage image = new UMImage(this, thumbUrl);
        new ShareAction(this).setPlatform(media).setCallback(shareListener)
                .withTitle("我在优品汇看到好东西，一定要分享出来！")
                .withText(exchangeGoods.getGoodsName())
                .withTargetUrl("http://m.shop.example/goods/exGoodsdetail.html?goodsid="+exchangeGoods.getGoodsId())
                .withMedia(image)
                .share();
    }

    /**
     * Always replaces any old scheduler with a new one when there is more than one image, so
     * rotation starts again after onStop, and the new task gets the current image count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerUrls != null && bannerUrls.size() > 1) {
            if (bannerScheduler != null) {
                bannerScheduler.shutdown();
            }
            bannerScheduler = Executors.newSingleThreadScheduledExecutor();
            bannerScheduler.scheduleAtFixedRate(new BannerTask(this, bannerUrls.size()), 4, 4, TimeUnit.SECONDS);
        }
    }

    /**
     * shutdown stops further periodic runs, so the banner does not rotate while the screen is
     * hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (bannerScheduler != null) {
            bannerScheduler.shutdown();
        }
    }
}
