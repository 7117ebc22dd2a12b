/*
 * Shows one user's lottery numbers for one goods period. onCreate takes its data from the intent.
 * A serialized TradeResponse already carries the numbers and fills the grid directly. Otherwise a
 * GoodsResponse supplies the goods id and period, and the numbers are fetched over the network,
 * with a progress indicator, and handled by SnatchInfoResponseObserver on the main thread.
 * onDestroy unbinds the views and unsubscribes pending requests.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.adapter.LotteryNumberAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.TradeResponse;

import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 中奖详细信息界面
 */
public class SnatchInfoActivity extends SwipeBackActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_period)
    TextView tv_period;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.lv_info)
    GridView lv_info;

    LotteryNumberAdapter adapter = null;
    /**
     * trade is tried first; goods is read only when trade is null.
     */
    private TradeResponse trade;
    private GoodsResponse goods;
    private CompositeSubscription subscriptions;
    private ApiService goodsService;

    /**
     * Requests this user's lottery numbers for one goods id and period. Needs a logged-in user,
     * since getUserInfo().uid is read directly.
     */
    private void loadGoodsInfo(long id, String period) {
        showProgress("加载中…");
        // bindToLifecycle ties the request to the activity lifecycle, in addition to the
        // subscription set cleared in onDestroy.
        subscriptions.add(this.goodsService.getLotteryNumbers(UserManager.getInstance().getUserInfo().uid, id, period).
                subscribeOn(Schedulers.io()).compose(bindToLifecycle()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new SnatchInfoResponseObserver(SnatchInfoActivity.this)));
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_snatch_info);
        ButterKnife.bind(SnatchInfoActivity.this);
        Intent intent = getIntent();
        this.trade = (TradeResponse) intent.getSerializableExtra("TradeResponse");
        if (trade != null) {
            this.tv_title.setText(trade.getGoodsName());
            this.tv_period.setText("商品期号：" + trade.getPeriod());
            this.tv_count.setText("参与人次：" + trade.getCrowdfundingTimes());
            // lotteryNumbers is one pipe-separated string. split takes a regex, so the pipe is
            // escaped. For example, "1000001|1000002" gives a two-item list, one grid cell each.
            adapter = new LotteryNumberAdapter(context, Arrays.asList(trade.getLotteryNumbers().split("\\|")));
            lv_info.setAdapter(adapter);
        } else {
            // This path expects the intent to carry a GoodsResponse when no TradeResponse is
            // present.
            this.goods = (GoodsResponse) intent.getSerializableExtra("GoodsResponse");
            this.tv_title.setText(goods.getGoodsName());
            tv_period.setText("商品期号：" + goods.getPeriod());
            // The subscription set and the service are created only on this path, because only
            // this path issues a request.
            subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
            goodsService = ServiceFactory.create(context);
            loadGoodsInfo(goods.getGoodsId(), goods.getPeriod());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }
}
