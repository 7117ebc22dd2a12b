/*
 * Shows a paged list of goods categories in an EasyRecyclerView. onCreate binds the views, creates
 * the ApiService and the subscription set, sets up the adapter's loading footer, item click and
 * error-retry handlers, and then requests the first page. Reaching the loading footer calls
 * onLoadMore, which requests again with loadMore true. Responses reach CategoryResponseObserver on
 * the main thread. onDestroy unbinds the views and unsubscribes any pending requests.
 */
package com.briteria.financial.activity.home;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;
import com.briteria.financial.adapter.CategoryAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 商品分类用例的内容层级
 */
public class CategoryActivity extends SwipeBackActivity implements RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.lv_category)
    EasyRecyclerView lv_category;

    /**
     * Page number and page size passed to getCategories; nothing in this class changes either
     * value after they are set here.
     */
    Integer pageIndex = 0;
    Integer pageSize = 20;
    CategoryAdapter adapter;
    private CompositeSubscription subscriptions;
    private ApiService goodsService;

    /**
     * loadMore is false for the first load and true for load-more; the observer gets it and
     * decides whether to replace or extend the list.
     */
    public void loadData(boolean loadMore) {
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // observer can update the adapter. Adding the request to subscriptions lets onDestroy
        // cancel it.
        subscriptions.add(this.goodsService.getCategories(pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new CategoryResponseObserver(this, loadMore)
                ));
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

    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_category);
        ButterKnife.bind(this);
        goodsService = ServiceFactory.create(context);
        // This must come before loadData, because loadData adds to this set.
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        lv_category.setLayoutManager(new LinearLayoutManager(context));
        lv_category.setAdapterWithProgress(adapter = new CategoryAdapter(CategoryActivity.this));
        lv_category.setItemAnimator(new DefaultItemAnimator());
        // Registers this activity as the load-more listener, so reaching the loading footer calls
        // onLoadMore.
        adapter.setMore(R.layout.layout_list_footer_loading, this);
        adapter.setOnItemClickListener(new CategoryItemClickListener(CategoryActivity.this));
        adapter.setError(R.layout.layout_list_footer_error).setOnClickListener(
                new CategoryRetryClickListener(CategoryActivity.this));
        // The first load passes false, so the observer treats the result as a fresh list.
        loadData(false);
    }

    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }

    @Override
    public void onLoadMore() {
        loadData(true);
    }
}
