/*
 * Runs the checkout screen for exchanging goods. It reads the trade and goods details from the
 * launching intent, shows them, loads the user's usable coupons and lets the user choose a coupon
 * and a pay mode, points or cash, before placing the order. The listener classes in this package
 * read and write its package-private fields, such as selectedCoupon, couponId, tradeBalance and
 * the bound views, so these fields are shared state. Network calls run on the io scheduler and
 * deliver on the main thread to CouponListObserver and PaymentExchangeObserver, and changes to the
 * user record reach PaymentHandler, which refreshes the credit shown.
 */
package com.briteria.financial.activity.exchange;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.adapter.SelectableCouponAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.database.provider.UserObserver;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.net.response.CouponResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.SettleResponse;
import com.briteria.financial.net.response.TradeListInfo;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.widget.ListPopup;
import com.briteria.financial.widget.NestRadioGroup;

import java.math.BigDecimal;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PaymentExchangeActivity extends ParentActivity {

  private ApiService exchangeService;
  private CompositeSubscription subscriptions;
  /**
   * Set from UserManager at startup and replaced by PaymentHandler when a user update arrives. pay
   * reads its uid.
   */
  UserDBInfo          userInfo;
  private ContentResolver     resolver;
  private UserObserver        resolverObserver;
  @Bind( R.id.layout_content ) LinearLayout       layout_content;
  @Bind( R.id.tv_point )       TextView           tv_point;
  @Bind( R.id.tv_total_price ) TextView           tv_total_price;
  @Bind( R.id.tv_unit )        TextView           tv_unit;
  @Bind( R.id.rg_pay_mode )    NestRadioGroup     rg_pay_mode;
  @Bind( R.id.tv_credit )      TextView           tv_credit;
  @Bind( R.id.tv_hb_count )    TextView           tv_hb_count;
  @Bind( R.id.tv_hb_desc )     TextView           tv_hb_desc;
  @Bind( R.id.iv_arrows_info ) ImageView          iv_arrows_info;
  @Bind( R.id.layout_hb ) RelativeLayout layout_hb;
  @Bind( R.id.btn_pay ) Button         btn_pay;
  @Bind( R.id.layout_wx ) RelativeLayout layout_wx;

  /**
   * showGoodsInfo gives this a zero-value default, so the pay-mode listener and the points check
   * can subtract its values before the user picks a coupon.
   */
  CouponResponse selectedCoupon;
  /**
   * Copied from the chosen coupon by CouponSelectListener and sent with the order unchanged.
   */
  String         couponId;
  /**
   * Read from a long extra, so it is boxed from the default 0 when the extra is absent.
   */
  Long           addressId;


  //支付金额
  private long tradeAmount;
  //应付现金
  long tradeBalance;
  //商品ID
  String  goodsId;
  //商品名称
  private String goodsName;
  //商品数量
  private int    goodsCount;
  private SettleResponse  settleResponse;
  /**
   * A no-argument Handler binds to the looper of the thread that builds the activity. It is handed
   * to UserObserver, and onDestroy removes its messages with what 2.
   */
  private             Handler           handler                 = new PaymentHandler(this);
  /**
   * Stays null until a non-empty coupon list arrives and initCouponDialog builds it.
   */
  ListPopup            couponDialog;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_exchange_payment);
    exchangeService = ServiceFactory.create(context);
    // Added subscriptions are cancelled together in onDestroy.
    subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
    resolver = context.getContentResolver();
    resolverObserver = new UserObserver(context, handler);
    // The observer is registered before the login check, so the unregister in onDestroy matches a
    // registration even when the screen finishes at once.
    resolver.registerContentObserver(UserUris.itemUri, true, resolverObserver);
    // Binding must come before showGoodsInfo, because it writes to the bound views.
    ButterKnife.bind(this);

    // A user who is not logged in is sent to the login screen, and this screen closes without
    // reading extras or loading coupons.
    if (!UserManager.getInstance().isLoggedIn()) {
      ActivityCompat.startActivity(this, new Intent(context, LoginActivity.class), null);
      ToastUtil.show(context, "请先登录");
      finish();
    } else {
      userInfo = UserManager.getInstance().getUserInfo();
      Intent intent = getIntent();
      // Missing extras default to 0 for the amounts and the address and to 1 for the goods count.
      tradeAmount = intent.getLongExtra("tradeAmount", 0L);
      tradeBalance = intent.getLongExtra("tradeBalance", 0L);
      goodsId = intent.getStringExtra("goodsId");
      goodsName = intent.getStringExtra("goodsName");
      goodsCount = intent.getIntExtra("goodsCount", 1);
      addressId = intent.getLongExtra("addressId", 0L);
      // Read later by the pay branch to decide whether a payment password is required.
      settleResponse = (SettleResponse) intent.getSerializableExtra("SettleResponse");

      //隐藏微信
      layout_wx.setVisibility(View.GONE);


      // This runs before loadSettle so that the default coupon and the pay-mode listener are in
      // place before any coupon arrives.
      showGoodsInfo(goodsName, goodsCount);
      //显示红包（优惠券）
      loadSettle(goodsId);
    }
  }

  @Override
  @OnClick({2131493066, 2131493013, 2131493020, 2131493018})
  public void onClick(final View v) {
    // Dispatches on the view id for the four views that the view binder wires to this method.
    switch (v.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.layout_hb:
        showCouponPopup(v);
        break;
      case R.id.layout_arrows:
        // Toggles the details panel and flips the arrow icon; each direction plays its own
        // animation.
        if (layout_content.isShown()) {
          layout_content.setVisibility(View.GONE);
          iv_arrows_info.setImageResource(R.drawable.iv_arrows_down);
          Animation animation = AnimationUtils.loadAnimation(context, R.anim.dialog_hidden);
          layout_content.setAnimation(animation);
        } else {
          layout_content.setVisibility(View.VISIBLE);
          iv_arrows_info.setImageResource(R.drawable.iv_arrows_up);
          Animation animation = AnimationUtils.loadAnimation(context, R.anim.popshow_anim);
          layout_content.setAnimation(animation);
        }
        break;
      case R.id.btn_pay:
        //付款之前判断是否超额
        if (rg_pay_mode.getCheckedRadioButtonId() == R.id.rb_point) {
          UserDBInfo userDBInfo = UserManager.getInstance().getUserInfo();
          // Available credit is credit minus freezeCredit, and it must cover tradeBalance minus
          // the coupon's equalCredit. For example, 800 available against 1000 minus 100 fails, so
          // the dialog shows and no order is placed.
          if (userDBInfo.credit.subtract(userDBInfo.freezeCredit).longValue() < new BigDecimal(tradeBalance).subtract(selectedCoupon.getEqualCredit
              ()).longValue()) {
            //处理积分金额不足
            showInsufficientPointsDialog();
            break;
          }
        }
        // When the settle response sets the flag to 1, a password is needed. A user without one is
        // asked to set one, and anyone else gets an input dialog whose confirm listener calls pay.
        if (settleResponse.getNeedPayPwd()==1) {
          if (!UserManager.getInstance().getUserInfo().payPwdExists) {
            showSetPwdDialog();
          } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setTitle("请输入支付密码");
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_payment_pwd, null, false);
            final EditText passwordInput = (EditText) view.findViewById(R.id.et_pwd);
            builder.setView(view);
            builder.setNegativeButton("取消", new CancelPwdDialogListener(this));
            builder.setPositiveButton("确定", new PwdConfirmListener(this, passwordInput));
            AlertDialog dlg = builder.create();
            // The soft input mode opens the keyboard together with the password dialog.
            dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            dlg.show();
          }
        } else {
            // Without a password requirement the order goes out directly with a null password.
            pay(goodsId, null, couponId, addressId);
        }
        break;
      default:
        break;
    }
  }

  private void showCouponPopup(View v) {
    // The popup exists only after coupons have loaded, and the coupon row is made visible at the
    // same point.
    couponDialog.show(2, v);
  }

  void initCouponDialog(List<CouponResponse> couponItemResponseList) {
    // The popup is built only once, so later calls keep the first list. The adapter and the
    // selection listener share that list, which keeps popup positions and list indexes aligned.
    if (couponDialog == null) {
      SelectableCouponAdapter couponAdapter = new SelectableCouponAdapter(context, couponItemResponseList);
      couponDialog = new ListPopup(this, couponItemResponseList, couponAdapter);
      couponDialog.setCallback(new CouponSelectListener(this, couponItemResponseList));
    }

  }

  /**
   * 显示产品信息
   *
   * @param name  产品名称
   * @param count 商品数量
   */
  private void showGoodsInfo(String name, int count) {
    //默认值
    selectedCoupon = new CouponResponse("初始数据", new BigDecimal(0), new BigDecimal(0));
    // Shows available credit as credit minus freezeCredit, truncated. For example, 1000 minus 200
    // shows 800.
    tv_credit.setText(userInfo.credit.subtract(userInfo.freezeCredit).longValue() + "剩余积分");
    // Clearing first means that calling this again replaces the details row instead of adding a
    // second one.
    layout_content.removeAllViews();
    View view = View.inflate(context, R.layout.layout_cart_pay_details, null);
    TextView tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
    TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
    tv_goods_name.setText(name);

    tv_count.setText("" + count);
    layout_content.addView(view);
    tv_point.setText(tradeAmount + "积分");
    tv_total_price.setText("" + tradeBalance);

    // The listener is set after the default coupon, which it subtracts from on every mode change.
    rg_pay_mode.setOnCheckedChangeListener(new PayModeChangeListener(this));
  }

  private void showInsufficientPointsDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
    builder.setMessage("积分不足，请先充值");
    builder.setNegativeButton("取消", new PaymentDialogEmptyListener(this));
    builder.setPositiveButton("充值", new PaymentCreditRechargeListener(this));
    builder.create().show();
  }

  /**
   * @param goodsId 商品编号
   */
  private void loadSettle(String goodsId) {
    // CouponListObserver hides this indicator in each of its callbacks.
    showProgress("加载中…");
    // The request runs on the io scheduler and its results arrive on the main thread, because the
    // observer updates views. Adding it to subscriptions lets onDestroy cancel it.
    subscriptions.add(exchangeService.getUserCoupons(goodsId, 1, null, 2)
        .subscribeOn(Schedulers.io())
        .compose(this.<Response<List<CouponResponse>>>bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CouponListObserver(this))
    );
  }


  /**
   * 提示设置支付密码
   */
  private void showSetPwdDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
    builder.setMessage("请设置支付密码");
    builder.setNegativeButton("取消", new CancelSetPwdDialogListener(this));
    builder.setPositiveButton("确定", new SetPwdDialogListener(this));
    builder.create().show();
  }

  public void pay(String goodsId, String payPwd, String couponId, Long addressId) {
    // Disabling the button keeps repeated taps from sending another order while this request runs.
    btn_pay.setEnabled(false);
    showProgress("购买中…");
    subscriptions.add(exchangeService.addExchangeOrder(
        userInfo.uid,
        goodsId,
        (rg_pay_mode.getCheckedRadioButtonId() == R.id.rb_point) ? 1 : 2,
        payPwd,
        couponId,
        addressId)
        .subscribeOn(Schedulers.io())
        .compose(this.<Response<TradeListInfo>>bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PaymentExchangeObserver(this))
    );
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels pending requests and stops user-change delivery before the views are unbound, so no
    // callback reaches views after unbinding.
    SubscriptionUtil.unsubscribe(subscriptions);
    resolver.unregisterContentObserver(resolverObserver);
    handler.removeMessages(2);
    ButterKnife.unbind(this);
  }

}
