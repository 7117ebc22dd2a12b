/*
 * Shows one goods item for one period. onCreate reads the GoodsResponse passed in the intent,
 * binds views and sets up a paged list of trade users. That list's header, built by
 * buildHeaderView, shows the banner, progress and period and starts the detail request. Network
 * calls run on the io scheduler, deliver on the main thread and are collected in subscriptions,
 * which onDestroy cancels. One onClick handles bound buttons and views wired later, keyed by view
 * id; purchase choices become ShoppingCartInfo rows saved through DatabaseManager. Banner
 * auto-scroll runs on a scheduled executor that onStop shuts down and onResume recreates.
 */
package com.briteria.financial.activity.home;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.viewpagerindicator.CirclePageIndicator;
import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.activity.BaseWebActivity;
import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.adapter.GoodsTradeUserAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.database.provider.UserObserver;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.widget.GoodsJoinPopup;
import com.briteria.financial.widget.SharePopup;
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

public class GoodsDetailsActivity extends ParentActivity implements
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * The item being shown, read from the intent in onCreate. The header, every request and most
     * click cases read it.
     */
    GoodsResponse goods;

    GoodsTradeUserAdapter tradeUserAdapter;
    private ApiService goodsService;
    ApiService orderService;
    private RecyclerArrayAdapter.ItemView headerItemView;
    //集合对象，用于保存和取消订阅
    private CompositeSubscription subscriptions;

    @Bind(R.id.lv_users)
    EasyRecyclerView lv_users;
    @Bind(R.id.layout_user)
    CoordinatorLayout layout_user;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.layout_bottom)
    LinearLayout layout_bottom;

    private ContentResolver contentResolver;
    private UserObserver userObserver;
    private View headerView;
    private TextView titleView, totalTimesText, remainderText, progressText;
    TextView periodView;
    private ImageView oneFenFlag;
    LoopViewPager bannerPager;
    private CirclePageIndicator bannerIndicator;
    LinearLayout containsLayout;
    RelativeLayout progressLayout;
    private RelativeLayout calculateLayout;
    private View dividerView;
    private ProgressBar snatchProgress;

    /**
     * Single-thread executor running BannerAutoScrollTask every 4 seconds; it stays null until a
     * banner with two or more images is set or the screen resumes with one.
     */
    ScheduledExecutorService bannerScheduler;
    private BannerPagerAdapter bannerAdapter;

    private Button addButton, joinButton, goButton;
    private SharePopup sharePopup;
    private GoodsJoinPopup purchasePopup;

    CountDownTimer countDownTimer;

    //购买方式：0.立即夺宝 1.加入清单
    private int purchaseType = 0;
    /**
     * Quantity field read and rewritten by the minus, plus, multiple and buy cases of onClick;
     * those cases expect it to be non-null when they run.
     */
    EditText countInput;
    long userCrowdfundingTimes = 0;

    ArrayList<String> bannerUrls = new ArrayList<>(0);
    int pageIndex = 0;
    /**
     * A fresh user load resets pageNo to 0; each trade list request asks for pageSize (40) rows.
     */
    Integer pageNo = 0;
    Integer pageSize = 40;
    /**
     * When true, updateBottomBar returns without touching the bottom bar.
     */
    boolean isFinished = false;
    /**
     * Given to the UserObserver registered in onCreate; onDestroy removes its pending messages
     * whose what value is 2.
     */
    private Handler handler = new GoodsDetailsUserHandler(this);

    UMShareListener shareListener = new ShareResultListener(this);
    /**
     * Uptime of the last two title clicks, oldest in slot 0, used for double-click detection.
     */
    private long[] clickTimes = new long[2];

    /**
     * Single dispatcher for all clicks on this screen. ButterKnife routes the five annotated ids
     * here, and header rows and bottom bar buttons call setOnClickListener(this), so a new
     * clickable view needs a case keyed by its id.
     */
    @Override
    @OnClick({R.id.fab, R.id.btn_back, R.id.btn_cart, R.id.btn_share, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            //500毫秒内连续点击两次标题时回到顶部
            case R.id.tv_title: {
                // Shifts the previous timestamp into slot 0 and stores now in slot 1. The scroll
                // fires when slot 0 is within 500 ms: clicks at 1000 and 1300 ms pass because 1000
                // >= 1300 - 500.
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
                    lv_users.getRecyclerView().smoothScrollToPosition(0);
                }
                break;
            }
            case R.id.fab: {
                lv_users.getRecyclerView().smoothScrollToPosition(0);
                break;
            }
            case R.id.layout_image_text: {
                Intent intent = new Intent(context, BaseWebActivity.class);
                intent.putExtra("title", "图文详情");
                intent.putExtra("url", goods.getGoodsDetailUrl());
                ActivityCompat.startActivity(this, intent, null);
                break;
            }
            case R.id.layout_passed_publish: {
                Intent intent = new Intent(context, PassedPublishActivity.class);
                intent.putExtra("goods_id", goods.getGoodsId());
                startActivity(intent);
                break;
            }
            //计算详情
            case R.id.layout_calculate_details: {
                Intent intent = new Intent(context, BaseWebActivity.class);
                intent.putExtra("title", "计算详情");
                // The page address carries the goods id and period as query parameters.
                intent.putExtra("url", "http://m.mall.example/goods/calculate.html?goodsid=" + goods.getGoodsId() + "&period=" + goods.getPeriod());
                ActivityCompat.startActivity(this, intent, null);
                break;
            }
            case R.id.btn_share: {
                sharePopup = new SharePopup(this, this);
                sharePopup.show(2, view);
                break;
            }
            // The footer tap passes more as false, which resets pageNo and reloads from the first
            // page.
            case R.id.tv_load_more:
                loadUsers(false, goods);
                break;
            //返回
            case R.id.btn_back:
                finish();
                break;
            // Opens another instance of this screen for the same goods. It builds a GoodsResponse
            // from the current id, name and image URLs, with the remaining constructor arguments
            // fixed at null, zeros and 2.
            case R.id.btn_go:
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("goodsResponse", new GoodsResponse(goods.getGoodsId(), null, goods.getGoodsName(), 0, 0,
                        2, goods.getImgUrls(), 0, 0));
                startActivity(intent);
                break;
            //登录
            case R.id.btn_login:
                // Login starts with request code 1 only when no user is signed in;
                // onActivityResult has no case for code 1.
                if (!UserManager.getInstance().isLoggedIn())
                    startActivityForResult(new Intent(context, LoginActivity.class), 1);
                break;
            case R.id.btn_join: {
                // purchaseType records which popup was opened. The later btn_buy case uses it to
                // choose between going to the cart (0) and showing a toast (1).
                purchaseType = 0;
                purchasePopup = new GoodsJoinPopup(this, "确认夺宝", "#ffffff", R.drawable.shape_semicircle_red_btn, goods, this, new JoinConfirmListener(this));
                purchasePopup.show(2, view);
                break;
            }
            case R.id.btn_add: {
                purchaseType = 1;
                purchasePopup = new GoodsJoinPopup(this, "加入清单", "#ff005a", R.drawable.shape_semicircle_white_btn, goods, this, new AddCartListener(this));
                purchasePopup.show(2, view);
                break;
            }
            //清单
            case R.id.btn_cart:
                // CLEAR_TOP with index 3 returns to MainActivity, and this screen then finishes.
                intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("index", 3);
                startActivity(intent);
                finish();
                break;
            //分享到微信
            case R.id.btn_share_wx:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            //分享到微信朋友圈
            case R.id.btn_share_square:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.btn_share_qq:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
            //关闭分享
            case R.id.btn_share_close:
                // sharePopup is only assigned in the btn_share case, so this case and the
                // share-platform cases expect that popup to have been opened first.
                sharePopup.dismiss();
                break;
            //关闭下单
            case R.id.btn_close:
                // purchasePopup is assigned only by the join and add cases, which must have run
                // before this.
                purchasePopup.dismiss();
                break;
            //减号
            case R.id.btn_subtract:
                // Steps down by one minimum but never below it. With min 5, 17 becomes 12, and 8
                // becomes 5 because 3 is not above 5. Empty input is left as is; non-numeric text
                // makes parseInt throw.
                String countStr = countInput.getText().toString();
                if (!TextUtils.isEmpty(countStr)) {
                    int count = Integer.parseInt(countStr);
                    countInput.setText(String.valueOf(count - goods.getCrowdfundingMinTimes() > goods.getCrowdfundingMinTimes() ?
                            count - goods.getCrowdfundingMinTimes() : goods.getCrowdfundingMinTimes()));
                }
                break;
            //加号
            case R.id.btn_plus:
                // Empty input counts as 0, so the first plus gives one minimum. With min 5, empty
                // becomes 5 and 12 becomes 17.
                countStr = countInput.getText().toString();
                countInput.setText(String.valueOf((TextUtils.isEmpty(countStr) ? 0 : Integer.parseInt(countStr)) +
                        goods.getCrowdfundingMinTimes()));
                break;
            //5倍
            case R.id.btn_quintuple:
                // The multiple buttons replace the input with a fixed multiple of the minimum:
                // with min 5 they give 25, 50, 75 or 100.
                countInput.setText(String.valueOf((goods.getCrowdfundingMinTimes() * 5)));
                break;
            //10倍
            case R.id.btn_tenfold:
                countInput.setText(String.valueOf((goods.getCrowdfundingMinTimes() * 10)));
                break;
            //15倍
            case R.id.btn_fifteenfold:
                countInput.setText(String.valueOf((goods.getCrowdfundingMinTimes() * 15)));
                break;
            //20倍
            case R.id.btn_twentyfold:
                countInput.setText(String.valueOf((goods.getCrowdfundingMinTimes() * 20)));
                break;
            case R.id.btn_buy:
                // Copies the goods fields the cart row stores; only count depends on the input.
                ShoppingCartInfo info = new ShoppingCartInfo();
                info.goodsId = goods.getGoodsId();
                info.imgUrls = goods.getImgUrls();
                info.goodsName = goods.getGoodsName();
                info.crowdfundingTotalTimes = goods.getCrowdfundingTotalTimes();
                info.crowdfundingTimes = goods.getCrowdfundingTimes();
                info.crowdfundingMinTimes = goods.getCrowdfundingMinTimes();
                info.crowdfundingPrice = goods.getCrowdfundingPrice();
                info.period = goods.getPeriod();
                try {
                    // Caps the amount at the remaining times, then rounds down to a whole multiple
                    // of the minimum. Example: min 5, total 100, taken 88, input 17: max is 12, so
                    // 12/5*5 = 10. Never below one minimum.
                    long count = Long.parseLong(countInput.getText().toString());
                    long max = goods.getCrowdfundingTotalTimes() - goods.getCrowdfundingTimes();
                    info.count = Math.max((count > max ? max : count) / goods.getCrowdfundingMinTimes(), 1) * goods.getCrowdfundingMinTimes();
                } catch (Exception e) {
                    // Empty or non-numeric input lands here and becomes one minimum.
                    info.count = goods.getCrowdfundingMinTimes();
                }
                // The row is saved before the popup closes and, for purchaseType 0, before
                // MainActivity is started with index 3.
                DatabaseManager.getInstance(context).save(info);
                purchasePopup.dismiss();
                if (purchaseType == 0) {
                    intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                    finish();
                } else if (purchaseType == 1) {
                    ToastUtil.show(context, "添加成功");
                }
                break;
            default:
                break;
        }
    }

    //构建商品详情头部
    View buildHeaderView(ViewGroup viewGroup) {
        // Inflates the list header and keeps its views in fields that bindGoodsInfo,
        // bindCrowdfundingState and the banner code use later. It must run after goods,
        // subscriptions and goodsService are set, because it reads goods and ends by calling
        // loadDetails.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        headerView = inflater.inflate(R.layout.layout_home_goodsdetails_header, viewGroup, false);
        TypedValue value = new TypedValue();
        // Resolves the theme's selectableItemBackground so the header gets the standard touch
        // feedback.
        viewGroup.getContext().getTheme().resolveAttribute(R.attr.selectableItemBackground, value, true);
        headerView.setBackgroundResource(value.resourceId);
        dividerView = headerView.findViewById(R.id.v_divider);
        calculateLayout = (RelativeLayout) headerView.findViewById(R.id.layout_calculate_details);
        calculateLayout.setOnClickListener(this);
        headerView.findViewById(R.id.layout_image_text).setOnClickListener(this);
        headerView.findViewById(R.id.layout_passed_publish).setOnClickListener(this);

        periodView = (TextView) headerView.findViewById(R.id.tv_local_period);
        snatchProgress = (ProgressBar) headerView.findViewById(R.id.pb_snatch);
        progressText = (TextView) headerView.findViewById(R.id.tv_progress);
        oneFenFlag = (ImageView) headerView.findViewById(R.id.iv_1fen_flag);
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        totalTimesText = (TextView) headerView.findViewById(R.id.tv_total_times);
        bannerPager = (LoopViewPager) headerView.findViewById(R.id.vp_banner);
        containsLayout = (LinearLayout) headerView.findViewById(R.id.layout_contains);
        progressLayout = (RelativeLayout) headerView.findViewById(R.id.layout_progress);
        bannerIndicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator_banner);
        remainderText = (TextView) headerView.findViewById(R.id.tv_remainder_times);

        // Progress, counts and the price flag are filled only when the passed object has a
        // non-empty period.
        if (!TextUtils.isEmpty(goods.getPeriod())) {
            periodView.setText("商品期号：" + goods.getPeriod());
            // ProgressBar takes ints, so both times are cast down. With total 100 and taken 88,
            // the bar shows 88 of 100 and the remainder text shows 12.
            snatchProgress.setMax((int) goods.getCrowdfundingTotalTimes());
            snatchProgress.setProgress((int) goods.getCrowdfundingTimes());
            progressText.setText(AppUtils.getInstance().formatPercent(goods.getCrowdfundingTimes(), goods.getCrowdfundingTotalTimes()));
            //总需人次
            AppUtils.getInstance().setHexColorText("总需人次：" + goods.getCrowdfundingTotalTimes(), totalTimesText, "#3e3a39", "总需人次：".length());
            //剩余
            AppUtils.getInstance().setHexColorText("剩余：" + (goods.getCrowdfundingTotalTimes() - goods.getCrowdfundingTimes()), remainderText, "#3e3a39", "剩余：".length());
            // The flag shows only for a price of exactly 1; any other price keeps its space but
            // hides it.
            oneFenFlag.setVisibility(goods.getCrowdfundingPrice() == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        titleView.setText(goods.getGoodsName());

        try {
            // imgUrls holds '|'-separated addresses, so 'a|b' becomes two banner pages. A null
            // value throws here, is caught, and setBannerImages is skipped.
            setBannerImages(Arrays.asList(goods.getImgUrls().split("\\|")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list shows its empty state while loadDetails starts the detail request.
        lv_users.showEmpty();
        loadDetails();
        return headerView;
    }

    /**
     * Swaps the bottom bar by state: 3 or higher shows the single go button, lower states show the
     * add and join buttons. Each call inflates a fresh layout and replaces the old one, so the
     * button fields point at the current views.
     */
    void updateBottomBar(int state) {
        if (isFinished) return;
        View container;
        if (state >= 3) {
            container = LayoutInflater.from(context).inflate(R.layout.layout_home_goodsdetails_newperiod, layout_bottom, false);
            goButton = (Button) container.findViewById(R.id.btn_go);
            goButton.setOnClickListener(this);
            layout_bottom.removeAllViews();
            layout_bottom.addView(container);
        } else {
            container = LayoutInflater.from(context).inflate(R.layout.layout_home_goodsdetails_snatch, layout_bottom, false);
            addButton = (Button) container.findViewById(R.id.btn_add);
            addButton.setOnClickListener(this);
            joinButton = (Button) container.findViewById(R.id.btn_join);
            joinButton.setOnClickListener(this);
            layout_bottom.removeAllViews();
            layout_bottom.addView(container);
        }
    }

    private void shareToPlatform(SHARE_MEDIA media) {
        // Prefers the thumbnail address; without one, the first '|'-separated image address is
        // used, so 'a|b' gives 'a'.
        String shareImageUrl = goods.getThumbnailUrls();
        UMImage image = new UMImage(this, shareImageUrl != null ? shareImageUrl : goods.getImgUrls().split("\\|")[0]);
        new ShareAction(this).setPlatform(media).setCallback(shareListener)
                .withTitle("我在星点商城看到好东西，一定要分享出来！")
                .withText(goods.getGoodsName())
                .withTargetUrl("http://m.mall.example/goods/goodsdetail.html?goodsid=" + goods.getGoodsId())
                .withMedia(image)
                .share();
        // The popup closes right after share() is started, before shareListener reports a result.
        sharePopup.dismiss();
    }

    //更新商品信息
    void bindGoodsInfo(GoodsResponse goods) {
        // Repeats the header's progress rendering for a given object. Unlike buildHeaderView, it
        // has no period check and leaves the banner alone.
        titleView.setText(goods.getGoodsName());
        periodView.setText("商品期号：" + goods.getPeriod());
        snatchProgress.setMax((int) goods.getCrowdfundingTotalTimes());
        snatchProgress.setProgress((int) goods.getCrowdfundingTimes());
        progressText.setText(AppUtils.getInstance().formatPercent(goods.getCrowdfundingTimes(), goods.getCrowdfundingTotalTimes()));
        //总需人次
        AppUtils.getInstance().setHexColorText("总需人次：" + goods.getCrowdfundingTotalTimes(), totalTimesText, "#3e3a39", "总需人次：".length());
        //剩余
        AppUtils.getInstance().setHexColorText("剩余：" + (goods.getCrowdfundingTotalTimes() - goods.getCrowdfundingTimes()), remainderText, "#3e3a39", "剩余：".length());
        oneFenFlag.setVisibility(goods.getCrowdfundingPrice() == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    void setBannerImages(List<String> result) {
        // A null list leaves the current banner unchanged.
        if (result == null) return;
        try {
            // bannerUrls is cleared and refilled in place, so onResume reads the same list object
            // the adapter was built from.
            bannerUrls.clear();
            bannerUrls.addAll(result);
            bannerAdapter = new BannerPagerAdapter(this, this, bannerUrls);
            bannerPager.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();
            bannerIndicator.setViewPager(bannerPager);
            // With one or no image, auto-scroll is stopped. Otherwise the scheduler is created only
            // once here; onResume replaces it on each resume when there are two or more images.
            if (bannerUrls.size() <= 1) {
                if (bannerScheduler != null && !bannerScheduler.isShutdown()) {
                    bannerScheduler.shutdown();
                }
            } else if (bannerScheduler == null) {
                bannerScheduler = Executors.newSingleThreadScheduledExecutor();
                bannerScheduler.scheduleAtFixedRate(new BannerAutoScrollTask(this, bannerUrls.size()), 4L, 4L, TimeUnit.SECONDS);
            }
            bannerPager.setOnTouchListener(new GoodsDetailsTouchListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setCalculateVisible(boolean visible) {
        // The calculation row and its divider are shown or hidden together.
        calculateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void loadUsers(final boolean more, GoodsResponse goods) {
        // A fresh load resets pageNo to 0; a load-more call sends the current value unchanged.
        if (!more) pageNo = 0;
        // The result is delivered on the main thread to LoadUsersSubscriber together with the more
        // flag.
        subscriptions.add(goodsService
                .getTradeDetailList(pageNo, pageSize, null, goods.getGoodsId(), goods.getPeriod())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadUsersSubscriber(this, more)));
    }

    final void bindCrowdfundingState() {
        // Signed-in users get their own participation loaded. For signed-out users, state 2 shows
        // the progress area and a login prompt, and states 3 to 7 hide it and load the period's
        // announcement. Any other state changes nothing.
        if (UserManager.getInstance().isLoggedIn()) {
            loadUserParticipation();
        } else {
            switch (goods.getCrowdfundingState()) {
                case 2:
                    // Inflated with containsLayout as parent for layout parameters but not
                    // attached; showLoginPrompt adds it.
                    View containerView = LayoutInflater.from(context).inflate(R.layout.layout_home_details_notpart, containsLayout, false);
                    progressLayout.setVisibility(View.VISIBLE);
                    showLoginPrompt(containerView);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    progressLayout.setVisibility(View.GONE);
                    loadParticipants(goods);
                    break;
                default:
                    break;
            }
        }
    }

    private void showLoginPrompt(View progressView) {
        TextView loginButton = (TextView) progressView.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        containsLayout.removeAllViews();
        containsLayout.addView(progressView);
        // Colors the leading part of the text as a link, as many characters as the login label
        // has.
        AppUtils.getInstance().setHexColorLinkText("登  录  查看您的夺宝号码！", loginButton, "#2EA7E0", "登  录".length());
    }

    void scheduleStatusRefresh(final TextView snatchText) {
        // Both schedulers reset the text view's tag to 0 and post their runnable on that view
        // after 10 seconds, so the delayed work runs on the main thread.
        snatchText.setTag(0);
        snatchText.postDelayed(new GoodsDetailsRefreshStatusRunnable(this), 10000L);
    }

    void scheduleParticipantsReload(final TextView snatchText) {
        snatchText.setTag(0);
        snatchText.postDelayed(new GoodsDetailsLoadParticipantsRunnable(this), 10000L);
    }

    void loadParticipants(GoodsResponse goods) {
        // Makes the same announcement request as refreshGoodsStatus; only the observer handling
        // the result differs.
        subscriptions.add(goodsService.getPeriodAnnounces(null, null, goods.getGoodsId(), goods.getPeriod())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoodsDetailsPeriodObserver(this)));
    }

    void showDetailsContent(View contentView) {
        containsLayout.removeAllViews();
        containsLayout.addView(contentView);
    }

    final void refreshGoodsStatus() {
        subscriptions.add(goodsService.getPeriodAnnounces(null, null, goods.getGoodsId(), goods.getPeriod())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoodsDetailsWinnerObserver(this)));
    }

    final void loadUserParticipation() {
        // Reads the uid from UserManager's user info, so it needs a signed-in user;
        // bindCrowdfundingState checks isLoggedIn before calling it.
        subscriptions.add(orderService.getCurrentUserTrades(null, null, UserManager.getInstance().getUserInfo().uid, goods.getGoodsId(), goods.getPeriod(), null, null, null, null)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserParticipationSubscriber(this)));
    }

    private void loadDetails() {
        // Shows a progress indicator before the detail request; pull-to-refresh also reaches this
        // through onRefresh.
        showProgress("加载中…");
        subscriptions.add(goodsService.getGoodsDetail(goods.getGoodsId(), goods.getPeriod())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GoodsDetailSubscriber(this)));
    }

    public String formatNumber(int count, int length) {
        // Zero-pads shorter numbers and keeps only the leading digits of longer ones: count 42
        // with length 5 gives 00042, and count 123456 with length 3 gives 123.
        String countStr = String.valueOf(count);
        if (countStr.length() < length)
            return String.format("%0" + length + "d", count);
        else
            return countStr.substring(0, length);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 2 does anything: participation is reloaded
        // and a dialog asks for a comment.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    loadUserParticipation();
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                    dialog.setMessage("万水千山总是情，赏个评论行不行");
                    dialog.setNegativeButton("下次再说", new LaterCommentListener(this));
                    dialog.setPositiveButton("去评论", new GoToCommentListener(this));
                    dialog.create().show();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_goodsdetails);
        // Views must be bound before the list is configured below.
        ButterKnife.bind(this);

        // Subscriptions and both services are created before the header item exists, because
        // buildHeaderView calls loadDetails, which uses them.
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        goodsService = ServiceFactory.create(context);
        orderService = ServiceFactory.create(context);

        // The header and every request read this object, so it is set before the header item is
        // created.
        this.goods = (GoodsResponse) getIntent().getSerializableExtra("goodsResponse");

        headerItemView = new HeaderItemView(this);
        lv_users.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
        lv_users.setLayoutManager(new LinearLayoutManager(context));
        lv_users.setAdapterWithProgress(tradeUserAdapter = new GoodsTradeUserAdapter(this));
        lv_users.setItemAnimator(new DefaultItemAnimator());

        // Footers for loading, end of data and error; reaching the loading footer calls
        // onLoadMore, which loads with more set to true.
        tradeUserAdapter.setMore(R.layout.layout_list_footer_loading, this);
        tradeUserAdapter.setNoMore(R.layout.layout_list_footer_end);
        tradeUserAdapter.setOnItemClickListener(new TradeItemClickListener(this));
        tradeUserAdapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new GoodsDetailsLoadMoreListener(this));
        lv_users.setRefreshListener(this);
        tradeUserAdapter.addHeader(headerItemView);
        lv_users.getRecyclerView().addOnScrollListener(new GoodsDetailsScrollListener(this));

        contentResolver = context.getContentResolver();
        userObserver = new UserObserver(context, handler);
        // Watches the user content URI and its descendants, reporting through handler; onDestroy
        // unregisters the observer.
        contentResolver.registerContentObserver(UserUris.itemUri, true, userObserver);
    }

    @Override
    protected void onDestroy() {
        // Undoes what onCreate and the loads set up: view bindings, pending requests, the
        // countdown, the content observer and handler messages with what value 2.
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        contentResolver.unregisterContentObserver(userObserver);
        handler.removeMessages(2);
    }

    @Override
    public void onLoadMore() {
        loadUsers(true, goods);
    }

    @Override
    public void onRefresh() {
        loadDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerUrls != null) {
            if (bannerUrls.size() > 1) {
                // Shuts down any previous executor before creating a new one so only one
                // auto-scroll task runs; with one image or none, nothing is scheduled.
                if (bannerScheduler != null) bannerScheduler.shutdown();
                bannerScheduler = Executors.newSingleThreadScheduledExecutor();
                bannerScheduler.scheduleAtFixedRate(new BannerAutoScrollTask(this, bannerUrls.size()), 4L, 4L, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops auto-scroll while the screen is hidden; onResume creates a new executor when there
        // are two or more images.
        if (bannerScheduler != null) bannerScheduler.shutdown();
    }
}
