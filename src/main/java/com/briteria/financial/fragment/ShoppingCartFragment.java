/*
 * Shows the shopping cart tab by switching layout_contains between an empty-cart view, with a
 * horizontal list of recommended goods, and a cart list with a footer bar. onCreateView binds the
 * views. onActivityCreated creates the API services, registers content observers that are given
 * mHandler, and picks the first view from the database; after that, mHandler rebuilds the view
 * when cart rows change. The footer holds either totals and a settle button or, in edit mode,
 * select-all and delete controls. Settling sends the cart to the server and opens the payment
 * screen, and onDestroyView releases subscriptions, observers and pending messages.
 */
package com.briteria.financial.fragment;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.util.Attributes;
import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.home.SearchGoodsActivity;
import com.briteria.financial.activity.shoppingcart.PaymentActivity;
import com.briteria.financial.adapter.GuessAdapter;
import com.briteria.financial.adapter.ShoppingCartAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.database.provider.ShoppingCartObserver;
import com.briteria.financial.database.provider.ShoppingCartUris;
import com.briteria.financial.database.provider.UserObserver;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.SettleResponse;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.widget.ObservableListView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 购物车
 */
@SuppressWarnings("NullableProblems")
public class ShoppingCartFragment extends ParentFragment {


    /**
     * Both bound fields are set in onCreateView and cleared in onDestroyView, so they can only be
     * used between those two calls.
     */
    @Bind(R.id.btn_edit)
    Button btn_edit;
    @Bind(R.id.layout_contains)
    LinearLayout layout_contains;

    /**
     * Recreated each time initHasGoodsView inflates a new cart list layout.
     */
    ObservableListView lv_shoppingcart;


    private Button btn_shopping;
    private LinearLayout layout_account;

    private TextView tv_total_count;
    private TextView tv_goods_number;
    /**
     * Cart rows backing mAdapter. The field is null until the cart has been shown non-empty once,
     * and it is edited in place (isSelect flags, clear and addAll), with notifyDataSetChanged
     * after each change.
     */
    ArrayList<ShoppingCartInfo> mList;
    ShoppingCartAdapter mAdapter;
    GuessAdapter adapter;
    View goodsListView;
    /**
     * Recommended goods shown by adapter in the empty-cart view; getData appends to this list.
     */
    List<GoodsResponse> snatchs;

    /**
     * Both services come from ServiceFactory.create. This one only loads recommendations, while
     * mRequestService sends the settlement and is rebuilt when a logged-in user row arrives.
     */
    private ApiService mCacheService;
    ApiService mRequestService;

    /**
     * Set by the delete confirmation; it is true afterwards only when no row was left unselected.
     */
    boolean isFinish = true;


    /**
     * Replaces whatever footer is present with the totals and settle bar, and removeAllViews keeps
     * repeated calls from stacking bars. The settle button reports to this fragment's onClick
     * under R.id.btn_settlement. tv_total_count and tv_goods_number point into this bar, so
     * updateData must run after it.
     */
    final void initAccountView(View view) {
        layout_account = ((LinearLayout) view.findViewById(R.id.layout_account));
        layout_account.removeAllViews();
        View v = View.inflate(mContext, R.layout.layout_cart_close_account, null);
        tv_total_count = (TextView) v.findViewById(R.id.tv_total_count);
        tv_goods_number = (TextView) v.findViewById(R.id.tv_goods_number);
        v.findViewById(R.id.btn_settlement).setOnClickListener(this);
        layout_account.addView(v);
    }

    /**
     * Edit-mode footer: swaps the settle bar for a select-all checkbox, a selection counter and a
     * delete button. That button reuses the btn_settlement id but gets its own listener instead of
     * the fragment's onClick.
     */
    private void initDeleteView() {
        layout_account.removeAllViews();
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_check_all, null);
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_check);
        final TextView tvSelectCount = (TextView) v.findViewById(R.id.tv_select_count);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking or unchecking gives every row the same isSelect value, then the list
                // and the counter are refreshed.
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    mList.get(i).isSelect = isChecked;
                }
                mAdapter.notifyDataSetChanged();
                tvSelectCount.setText("共选中" + mAdapter.getSelectedCount() + "件奖品");
            }
        });
        v.findViewById(R.id.btn_settlement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are deleted only from the positive button; cancelling leaves both the rows
                // and their selection as they were.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.MyAlertDialogStyle);
                builder.setMessage("确定要删除吗？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes every selected row from the database. The list itself is
                        // refreshed later, when the content observer posts message 1 to mHandler.
                        // isFinish stays true only when every row was selected.
                        isFinish = true;
                        for (int i = 0; i < mAdapter.getCount(); i++) {
                            if (mList.get(i).isSelect) {
                                DatabaseManager.getInstance(mContext).delete(mList.get(i).goodsId);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                isFinish = false;
                            }
                        }
                        // With every row deleted, the settle bar replaces the delete footer.
                        if (isFinish) {
                            initAccountView(goodsListView);
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.create().show();

            }
        });
        layout_account.addView(v);
    }

    /**
     * Builds a new cart list layout inside layout_contains, shows the edit button and the settle
     * bar, and copies mData into a fresh mList that the new adapter is given.
     */
    final void initHasGoodsView(List<ShoppingCartInfo> mData) {
        btn_edit.setVisibility(View.VISIBLE);
        goodsListView = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_goods_list, layout_contains, false);
        layout_account = ((LinearLayout) goodsListView.findViewById(R.id.layout_account));
        lv_shoppingcart = (ObservableListView) goodsListView.findViewById(R.id.lv_shoppingcart);
        layout_contains.removeAllViews();
        layout_contains.addView(goodsListView);
        initAccountView(goodsListView);

        mList = new ArrayList<>();
        mList.addAll(mData);
        mAdapter = new ShoppingCartAdapter(mActivity, mList);
        //设置Adapter
        lv_shoppingcart.setAdapter(mAdapter);
        // Multiple mode lets several swipe rows stay open at once, which edit mode relies on when
        // it opens every row.
        mAdapter.setMode(Attributes.Mode.Multiple);
        updateData();
    }

    /**
     * Empty-cart view: hides the edit button and adds a shopping button handled by onClick. It
     * also lists recommendations in a horizontal RecyclerView whose backing list is reset here and
     * then filled by getData.
     */
    final void initNogoodsView() {
        btn_edit.setVisibility(View.GONE);
        layout_contains.removeAllViews();
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_no_goods, layout_contains, false);
        btn_shopping = (Button) v.findViewById(R.id.btn_shopping);
        btn_shopping.setOnClickListener(this);
        layout_contains.addView(v);

        RecyclerView lv_guess = (RecyclerView) v.findViewById(R.id.lv_guess);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lv_guess.setLayoutManager(linearLayoutManager);
        snatchs = new ArrayList<GoodsResponse>();
        adapter = new GuessAdapter(mContext, snatchs);
        lv_guess.setAdapter(adapter);

        getData();
    }

    /**
     * Shows the row count and the sum of crowdfundingPrice times count. For example, rows of 10×3
     * and 5×2 show 2 and 40积分. The compound += narrows each product into the int total.
     */
    final void updateData() {
        tv_goods_number.setText(mList.size() + "");
        int totalCount = 0;
        for (ShoppingCartInfo info : mList) {
            long buyCount = info.count;
            totalCount += info.crowdfundingPrice * buyCount;
        }
        tv_total_count.setText(totalCount + "积分");
    }

    /**
     * Requests the goods list with every filter null, on the io scheduler, and delivers on the
     * main thread; bindToLifecycle ties the stream to the fragment's lifecycle. A successful
     * non-empty result is appended to snatchs and shown. A null or empty result changes nothing,
     * and a failed response only shows a toast.
     */
    public void getData() {

        Subscription subscription = mCacheService.getGoodsList(
                null,
                null,
                null,
                null,
                null,
                null,
                null
        ).subscribeOn(Schedulers.io())
                .compose(this.<Response<List<GoodsResponse>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<List<GoodsResponse>>>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while getting the list of GoodsResponse", e);
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response<List<GoodsResponse>> response) {
                        if (response.isSuccess()) {
                            List<GoodsResponse> results = response.getData();
                            if (results != null && !results.isEmpty()) {
                                snatchs.addAll(results);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.show(mContext, "获取失败");
                        }
                    }
                });
        // Kept so onDestroyView can unsubscribe it.
        mSubscriptions.add(subscription);
    }

    /**
     * Receives messages from the two content observers created in onActivityCreated: what 1
     * carries the cart rows and what 2 the user row.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    List<ShoppingCartInfo> mData = (List<ShoppingCartInfo>) msg.obj;
                    // An empty list rebuilds the empty-cart view and stops there: mList and
                    // mAdapter are null if the cart was never non-empty.
                    if (mData.isEmpty()) {
                        initNogoodsView();
                        break;
                    } else {
                        // initHasGoodsView has already loaded mData, so the clear and addAll below
                        // refill mList with the same rows before updateData runs.
                        initHasGoodsView(mData);
                    }
                    mList.clear();
                    mList.addAll(mData);
                    mAdapter.notifyDataSetChanged();
                    updateData();
                    break;
                case 2:
                    UserDBInfo userInfo = (UserDBInfo) msg.obj;
                    // Only a user row whose isLogin is "1" replaces mRequestService; a null row or
                    // any other value keeps the current one.
                    if (userInfo != null && "1".equals(userInfo.isLogin)) {
                        mRequestService = ServiceFactory.create(mContext);
                    }
                    break;
            }
        }
    };
    private ContentResolver mContentResolver;
    private ShoppingCartObserver mObserver;
    private UserObserver mUserObserver;
    private CompositeSubscription mSubscriptions;

    /**
     * Runs after onCreateView has bound btn_edit and layout_contains, which the first view setup
     * below needs. Both observers are registered with notifyForDescendants true, so changes under
     * either item URI also reach them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRequestService = ServiceFactory.create(mContext);
        mCacheService = ServiceFactory.create(mContext);
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
        mContentResolver = mContext.getContentResolver();
        mObserver = new ShoppingCartObserver(mContext, mHandler);
        mContentResolver.registerContentObserver(ShoppingCartUris.itemUri, true, mObserver);
        mUserObserver = new UserObserver(mContext, mHandler);
        mContentResolver.registerContentObserver(UserUris.itemUri, true, mUserObserver);

        // The first view comes straight from the database; later changes arrive through mHandler.
        List<ShoppingCartInfo> mData = DatabaseManager.getInstance(mContext).getShoppingCarts();
        if (mData.isEmpty()) {
            initNogoodsView();
        } else {
            initHasGoodsView(mData);
        }
    }

    /**
     * Handles the bound edit and search buttons, the settle button of the totals bar and the
     * empty-cart shopping button.
     */
    @Override
    @OnClick({R.id.btn_edit, R.id.btn_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                // btn_edit is visible only in the cart list view, where mAdapter exists.
                int count = mAdapter.getCount();
                if (count == 0) {
                    btn_edit.setText("编辑");
                    return;
                }

                // If every row is already open, edit mode ends: rows close, the settle bar and
                // totals return, and the label goes back to 编辑. For example, 3 rows with 3 open
                // switch edit mode off, while 3 rows with 1 open get all three opened instead.
                if (count <= mAdapter.getOpenItems().size()) {
                    mAdapter.resetSwipeLayout();
                    initAccountView(goodsListView);
                    updateData();
                    btn_edit.setText("编辑");
                    return;
                }

                for (int i = 0; i < count; i++) {
                    mAdapter.openItemAt(i);
                }
                initDeleteView();
                btn_edit.setText("完成");
                break;
            case R.id.btn_settlement:
                settleOrder();
                break;
            case R.id.btn_shopping:
                // The cast expects the host to be MainActivity; any failure is only printed.
                try {
                    ((MainActivity) mActivity).selectTab(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_search:
                startActivity(new Intent(mContext, SearchGoodsActivity.class));
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_shoppingcart, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Releases everything set up earlier: views are unbound, network subscriptions end, observers
     * are unregistered, and pending handler messages are dropped so no rebuild runs against
     * unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(mSubscriptions);
        mContentResolver.unregisterContentObserver(mObserver);
        mContentResolver.unregisterContentObserver(mUserObserver);
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
    }

    public void settleOrder() {
        // Returning on an empty cart also keeps deleteCharAt below from getting -1.
        if (mList == null || mList.size() == 0) {
            return;
        }

        // Encodes rows as goodsId-period-count joined by "|". For example, rows (12,3,2) and
        // (7,1,5) give 12-3-2|7-1-5 once the trailing "|" is removed.
        StringBuffer sb = new StringBuffer();
        for (ShoppingCartInfo info : mList) {
            sb.append(info.goodsId).append("-").append(info.period).append("-").append(info.count);
            sb.append("|");
        }

        sb.deleteCharAt(sb.length() - 1);
        // The loading dialog is dismissed in whichever of onNext, onError or onCompleted runs.
        loading("结算中…");
        // Logged out there is no uid: the server then answers "not logged in", and
        // Response.isSuccess opens the login screen.
        UserDBInfo user = UserManager.getInstance().getUserInfo();
        Subscription subscription = mRequestService.settleTrade(
                user == null ? null : user.uid,
                sb.toString(),
                AppUtils.getInstance().getVersionCode()
        ).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SettleResponse>>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                        destroyDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while getting the list of SettleResponse", e);
                        destroyDialog();
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response<SettleResponse> response) {
                        destroyDialog();
                        // On success the payment screen gets the whole cart plus the settlement
                        // amounts, goods id and the settlement object from the response.
                        if (response.isSuccess()) {
                            Intent intent = new Intent(mContext, PaymentActivity.class);
                            intent.putParcelableArrayListExtra("mList", mList);
                            intent.putExtra("tradeAmount", response.getData().getTradeAmount());
                            intent.putExtra("tradeBalance", response.getData().getTradeBalance());
                            intent.putExtra("goodsId", response.getData().getGoodsId());
                            intent.putExtra("SettleResponse", response.getData());
                            startActivity(intent);
                        } else {
                            ToastUtil.show(mContext, "下单失败:" + response.getRetmsg());
                        }
                    }
                });
        mSubscriptions.add(subscription);
    }
}
