/*
 * Checkout screen for a shopping-cart order. onCreate requires a logged-in user and reads the cart
 * items, the point and balance amounts and a SettleResponse from the launching intent. It then
 * builds a cart key from the items, renders the item list and requests the user's coupons, which
 * CouponLoadObserver turns into a popup. The pay button checks points against the balance minus
 * the selected coupon's credit, asks for a payment password when the settle response requires one,
 * and calls pay to place the order. Network calls are collected in subscriptions, and onDestroy
 * releases them together with the content observer, the receiver and pending handler messages.
 */
package com.briteria.financial.activity.shoppingcart;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.briteria.financial.user.UserManager;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.adapter.SelectableCouponAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.database.provider.UserObserver;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.net.response.CouponResponse;
import com.briteria.financial.net.response.SettleResponse;
import com.briteria.financial.net.response.TradeListInfo;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.widget.ListPopup;
import com.briteria.financial.widget.NestRadioGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PaymentActivity extends ParentActivity {
/**
 * Registered on UserUris.itemUri, including descendants, in onCreate and unregistered in
 * onDestroy; it is given handler, whose what==2 messages refresh the remaining-credit text.
 */
private UserObserver userObserver;
  /**
   * Holds the coupon and order subscriptions, plus the ones added by PayBackReceiver, so onDestroy
   * can cancel them together.
   */
  CompositeSubscription subscriptions;
  private ArrayList<ShoppingCartInfo> cartItems;
  private String goodsId;
  /**
   * Trade number passed to addOrder; when it is non-empty, PayBackReceiver uses it to call
   * releaseUserCoupon after a failed or cancelled payment.
   */
  String outTradeNo;
  @Bind(R.id.rg_pay_mode)
  NestRadioGroup rg_pay_mode;
  @Bind(R.id.layout_content)
  LinearLayout layout_content;
  @Bind(R.id.tv_point)
  TextView tv_point;
  @Bind(R.id.tv_total_price) TextView tv_total_price;
  @Bind(R.id.tv_unit)
  TextView tv_unit;
  @Bind(R.id.tv_credit) TextView tv_credit;
  @Bind(R.id.tv_hb_count) TextView tv_hb_count;
  @Bind(R.id.tv_hb_desc)  TextView tv_hb_desc;
  @Bind(R.id.iv_arrows_info)
  ImageView iv_arrows_info;
  @Bind(R.id.layout_hb) RelativeLayout layout_hb;
  @Bind(R.id.btn_pay) Button btn_pay;
  @Bind(R.id.layout_wx)
  RelativeLayout layout_wx;
  /**
   * onDestroy unregisters this receiver only when it is non-null.
   */
  PayBackReceiver payBackReceiver;
  /**
   * Both amounts come from intent extras and default to 0; points is only displayed, while balance
   * is displayed and is also the base the coupon credit is subtracted from in the point check.
   */
  private long points;
  long balance;
  ApiService orderService;
  ListPopup couponDialog;
  /**
   * PayBackReceiver reads the goods, list id and trade amount from this object, so it must be set
   * before a payment broadcast arrives.
   */
  TradeListInfo tradeListInfo;
  /**
   * renderCart starts it as a zero-credit placeholder, so the point check subtracts nothing until
   * another coupon is assigned.
   */
  CouponResponse selectedCoupon;
  private UserDBInfo userInfo;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cart_payment);
    // The observer is registered before the login check, so an early finish still reaches
    // onDestroy with resolver and userObserver set.
    resolver = context.getContentResolver();
    userObserver = new UserObserver(context, handler);
    resolver.registerContentObserver(UserUris.itemUri, true, userObserver);
    orderService = ServiceFactory.create(context);
    subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
    // Binding must follow setContentView so the ids resolve, and must precede any use of the bound
    // fields such as layout_wx.
    ButterKnife.bind(this);
    // 1. 未登录，则跳转到登录页面
    if (!UserManager.getInstance().isLoggedIn()) {
      Intent it = new Intent(context, LoginActivity.class);
      ActivityCompat.startActivity(this, it, null);
      ToastUtil.show(context, "请先登录");
      finish();
      return;
    }
    userInfo = UserManager.getInstance().getUserInfo();
    Intent intent = getIntent();
    cartItems = intent.getParcelableArrayListExtra("mList");
    points = intent.getLongExtra("tradeAmount", 0);
    balance = intent.getLongExtra("tradeBalance", 0);
    goodsId = intent.getStringExtra("goodsId");
    // The launcher must supply this extra; without it the next line throws.
    settleResponse = (SettleResponse) intent.getSerializableExtra("SettleResponse");
    // A getAndrChkRslt() value of 1 hides layout_wx; any other value shows it.
    layout_wx.setVisibility(settleResponse.getAndrChkRslt() == 1 ? View.GONE : View.VISIBLE);
      // With a null or empty item list, cartKey stays null and loadCoupons is called with null.
      if (cartItems != null && cartItems.size() != 0) {
         // 拼接为 goodsId-period-count，多个之间以 | 分隔
         StringBuffer buffer = new StringBuffer();
          for (ShoppingCartInfo item : cartItems) {
              buffer.append(item.goodsId).append("-").append(item.period).append("-").append(item.count);
              buffer.append("|");
          }

          // Items (A,3,2) and (B,1,1) build "A-3-2|B-1-1|"; removing the last character leaves
          // "A-3-2|B-1-1".
          buffer.deleteCharAt(buffer.length() - 1);
          // If the passed "goodsId" (may be null) matches the built key, that object is kept as
          // the key.
          if (buffer.toString().equals(goodsId)) {
              cartKey = goodsId;
          } else {
              cartKey = buffer.toString();
          }
        }
    // renderCart runs even without items, because it also sets the placeholder coupon and the
    // credit text.
    renderCart(cartItems);
    loadCoupons(cartKey);

    //刷新用户信息
    com.briteria.financial.sync.UserManager.getInstance().updateUser();
  }

    /**
     * Key sent to getUserCoupons and addOrder; it is null when the intent carried no cart items.
     */
    String cartKey = null;
  /**
   * The adapter and popup are built only from the first list; later calls leave the existing popup
   * and its list unchanged.
   */
  void showCoupons(List<CouponResponse> coupons) {
    if (couponDialog == null) {
        SelectableCouponAdapter adapter = new SelectableCouponAdapter(context, coupons);
        couponDialog = new ListPopup(PaymentActivity.this, coupons, adapter);
        couponDialog.setCallback(new CouponSelectionListener(this, coupons));
    }
  }

  /**
   *
   * 显示商品详情
   */
  private void renderCart(ArrayList<ShoppingCartInfo> mList) {
        //初始为不使用优惠券
      selectedCoupon = new CouponResponse("初始数据", new BigDecimal(0), new BigDecimal(0));
      // Remaining credit is credit minus frozen credit, truncated to a long; e.g. 1200.5 and 200
      // give 1000. This needs userInfo to be non-null.
      tv_credit.setText("" + (userInfo.credit.subtract(userInfo.freezeCredit).longValue()) + "剩余积分");
      // Without items, the item rows, totals and pay-mode listener stay as the layout defines
      // them.
      if (mList != null && mList.size() != 0) {
          // Clearing first keeps rows from being duplicated if this runs again.
          layout_content.removeAllViews();
          for (ShoppingCartInfo item : mList) {
              View v = View.inflate(context, R.layout.layout_cart_pay_details, null);
              TextView tv_goods_name = (TextView) v.findViewById(R.id.tv_goods_name);
              TextView tv_count = (TextView) v.findViewById(R.id.tv_count);
              tv_goods_name.setText(item.goodsName);
              tv_count.setText(item.count + "");
              layout_content.addView(v);
          }
          tv_point.setText(points + "积分");
          tv_total_price.setText(balance + "");
          rg_pay_mode.setOnCheckedChangeListener(new PayModeChangeListener(this));
      }
  }

  /**
   * 展示设置密码弹框
   */
  private void showSetPasswordDialog() {
    // Shown when the order needs a payment password but the user has none; both buttons delegate
    // to listeners that hold this activity.
    android.support.v7.app.AlertDialog.Builder builder =
        new android.support.v7.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
    builder.setMessage("请设置支付密码");
    builder.setNegativeButton("取消", new DialogCancelListener(this));
    builder.setPositiveButton("确定", new GotoPayPwdListener(this));

    builder.create().show();
  }

  /**
   * 加载可用的优惠券
   */
  final void loadCoupons(String cartKey) {
    // CouponLoadObserver hides this progress indicator on completion or error. The request runs on
    // the io scheduler, results arrive on the main thread, and bindToLifecycle ties it to this
    // activity.
    showProgress("加载中…");
    subscriptions.add(orderService.getUserCoupons(cartKey, 1, null, 1)
        .subscribeOn(Schedulers.io())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CouponLoadObserver(this)));
  }

    /**
     * Shown when remaining points fall short; the positive button opens AddCreditActivity through
     * PaymentRechargeListener, and the negative one only closes the dialog.
     */
    private void showRechargeDialog() {
        android.support.v7.app.AlertDialog.Builder builder =
            new android.support.v7.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setMessage("积分不足，请先充值");
        builder.setNegativeButton("取消", new PaymentCancelListener(this));
        builder.setPositiveButton("充值", new PaymentRechargeListener(this));

        builder.create().show();
    }
  /**
   * Single handler for the four clickable views, chosen by view id; both the annotation and the
   * ViewBinder's listeners route clicks here.
   */
  @Override
  @OnClick({R.id.btn_pay, R.id.layout_arrows,R.id.layout_hb,R.id.btn_back})
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {

      case R.id.btn_back:
      {
          finish();
          break;
      }
        case R.id.layout_hb:
        {
            showCouponPopup(v);
            break;
        }
      // In point mode, remaining points must cover balance minus the coupon credit: balance 500
      // with a 100-credit coupon needs 400, so 350 remaining points opens the recharge dialog and
      // stops. Other pay modes skip this check.
      case R.id.btn_pay: //付款

      // 先判断积分
      if (rg_pay_mode.getCheckedRadioButtonId() == R.id.rb_point) {
          UserDBInfo userInfo = UserManager.getInstance().getUserInfo();
          long points = userInfo.credit.subtract(userInfo.freezeCredit).longValue();
          long needPoint = new BigDecimal(balance).subtract(selectedCoupon.getEqualCredit()).longValue();
          if (points < needPoint) {
            showRechargeDialog();
            break;
          }
      }
      // 1. 判断是否需要支付密码
      if (settleResponse.getNeedPayPwd() == 1) {
          // 如果需要支付密码，则需要先判断用户是否设置了支付密码
          if (!UserManager.getInstance().getUserInfo().payPwdExists) {
              // 如果用户没有设置支付密码，则弹框提示设置支付密码。
              showSetPasswordDialog();
              // The set-password dialog replaces the payment attempt, so nothing is submitted on
              // this click.
              break;
          }
          // PasswordConfirmListener receives the EditText from this layout together with the
          // activity.
          android.support.v7.app.AlertDialog.Builder builder =
              new android.support.v7.app.AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
          builder.setTitle("请输入支付密码");
          View layout = LayoutInflater.from(context).inflate(R.layout.dialog_payment_pwd, null, false);
          EditText et_pwd = (EditText) layout.findViewById(R.id.et_pwd);
          builder.setView(layout);
          builder.setNegativeButton("取消", new DialogDismissListener(this));
          builder.setPositiveButton("确定", new PasswordConfirmListener(this, et_pwd));
          AlertDialog dialog = builder.create();
          // Setting SOFT_INPUT_STATE_VISIBLE before show opens the keyboard along with the dialog.
          dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
          dialog.show();
      } else {
          // When no password is required, the order is placed at once with a null password.
          pay(cartKey, null, outTradeNo);
      }
      break;
      case R.id.layout_arrows: {
        // isShown is also false when an ancestor is hidden, in which case this branch expands the
        // list.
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
      }
      }
    }

  private void showCouponPopup(View v) {
      // Relies on showCoupons having built couponDialog after a successful, non-empty coupon load.
      couponDialog.show(2, v);
  }
  /**
   * Set from the intent in onCreate; it decides whether layout_wx is visible and whether a payment
   * password is required.
   */
  private SettleResponse settleResponse;

    /**
     * Disables btn_pay so the order cannot be submitted twice while the request runs. The mode
     * sent is 1 when rb_point is checked and 2 otherwise, and PayOrderObserver handles the result.
     */
    public void pay(String cartKey, String pwd, String tradeNo) {
        btn_pay.setEnabled(false);
        showProgress("购买中…");
        subscriptions.add(orderService.addOrder(UserManager.getInstance().getUserInfo().uid, cartKey, rg_pay_mode.getCheckedRadioButtonId() == R.id.rb_point ? 1 : 2, pwd, tradeNo)
            .subscribeOn(Schedulers.io())
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PayOrderObserver(this)));
    }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (payBackReceiver != null) {
      unregisterReceiver(payBackReceiver);
      payBackReceiver = null;
    }
    // Cancels in-flight requests so their observers do not touch views that unbind is about to
    // clear.
    SubscriptionUtil.unsubscribe(subscriptions);
    resolver.unregisterContentObserver(userObserver);
    // Drops pending credit updates so PaymentHandler does not write to tv_credit after it is set
    // to null.
    handler.removeMessages(2);
    ButterKnife.unbind(this);
  }

  /**
   * Reacts to payment-result broadcasts by action. pay_success refreshes the user data, deletes
   * each purchased goods id from the local database and opens PayResultActivity with tradeListInfo
   * before finishing. pay_failed and pay_cancel call releaseUserCoupon for outTradeNo, but only
   * when it is non-empty. Any other action is ignored.
   */
  static class PayBackReceiver extends BroadcastReceiver {

    final PaymentActivity activity;

    public PayBackReceiver(PaymentActivity activity) {
      super();
      this.activity = activity;
    }

    @Override public void onReceive(Context context, Intent intent) {
      if ("pay_success".equals(intent.getAction())) {
        //1.刷新个人信息
          com.briteria.financial.sync.UserManager.getInstance().updateUser();
        //2.清除数据
        for (TradeResponse item : activity.tradeListInfo.getDetailInfos()) {
            // tradeListInfo must be non-null here, or this loop throws.
            DatabaseManager.getInstance(activity.context)
                    .delete(item.getGoodsId());
        }
        //3.跳转到购买成功的页面
        Intent it = new Intent(activity.context, PayResultActivity.class);
        it.putExtra("tradeListInfo", activity.tradeListInfo);
        activity.startActivity(it);
        activity.finish();
      } else if ("pay_failed".equals(intent.getAction()) || "pay_cancel".equals(intent.getAction())) {
          if (!TextUtils.isEmpty(activity.outTradeNo)) {
              activity.subscriptions
                      .add(activity.orderService.releaseUserCoupon(activity.outTradeNo,
                              activity.tradeListInfo.getListId(),
                              activity.tradeListInfo.getTradeAmount().longValue(),
                              1)
                      .subscribeOn(Schedulers.io()).compose(activity.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UnbindObserver(this)));
          }
      }
    }
  }

    /**
     * Set in onCreate before the login check and used by onDestroy to unregister userObserver.
     */
    private ContentResolver resolver;
    /**
     * Created by a field initializer before onCreate runs, so it already exists when UserObserver
     * is constructed with it.
     */
    private Handler handler = new PaymentHandler(this);


}
