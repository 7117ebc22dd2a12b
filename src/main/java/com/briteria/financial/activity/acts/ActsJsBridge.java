/*
 * Exposes methods that a page's JavaScript can call to drive native screens: exchange, goods
 * details, login, coupons or registration, sharing, and a main tab. The WebView calls these
 * methods on a background thread, so work that touches views is posted to the UI thread.
 */
package com.briteria.financial.activity.acts;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.briteria.financial.activity.BaseWebActivity;
import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.user.UserManager;

final class ActsJsBridge {
  final ActsDetailsActivity activity;

  ActsJsBridge(ActsDetailsActivity activity) {
    this.activity = activity;
  }

  @JavascriptInterface
  public void h5BtnJumpExchange(String exchangeCode) {
    // exchangeCode reaches ActsActivity, which passes it to ActsFragment as an argument.
    Intent intent = new Intent(activity.context, ActsActivity.class);
    intent.putExtra("exchangeCode", exchangeCode);
    activity.startActivity(intent);
  }

  @JavascriptInterface
  public void h5BtnJumpGoods(long goodsId, String goodsName) {
    Intent intent = new Intent(activity.context, GoodsDetailsActivity.class);
    // An empty name is turned into null before the GoodsResponse is built, and other values pass
    // through as given.
    intent.putExtra("goodsResponse", new GoodsResponse(goodsId, "".equals(goodsName) ? null : goodsName, null));
    activity.startActivity(intent);
  }

  @JavascriptInterface
  public void h5BtnJumpLogin() {
    Intent intent = new Intent(activity.context, LoginActivity.class);
    intent.putExtra("type", "h5BtnJumpLogin");
    // Request code 1 brings the result back to ActsDetailsActivity.onActivityResult, which syncs
    // cookies and reloads the page.
    activity.startActivityForResult(intent, 1);

  }

  @JavascriptInterface
  public void h5BtnJumpRegister() {
    Intent intent;
    // A logged-in user is sent to the coupon page with needCookie set, so that page gets the
    // session cookies. A logged-out user goes to login for a result.
    if (UserManager.getInstance().isLoggedIn()) {
      intent = new Intent(activity.context, BaseWebActivity.class);
      intent.putExtra("title", "我的卡券");
      intent.putExtra("url", "http://m.mall.example/#/mycoupon");
      intent.putExtra("needCookie", true);
      activity.startActivity(intent);
    } else {
      intent = new Intent(activity.context, LoginActivity.class);
      intent.putExtra("mode", 1);
      activity.startActivityForResult(intent, 1);
    }
  }

  @JavascriptInterface
  public void h5BtnJumpShare(String title, String text, String url, String image, String description) {
    activity.shareTitle = title;
    activity.shareText = text;
    activity.shareUrl = url;
    activity.shareImageUrl = image;
    activity.shareDescription = description;
    // Popups are views and must be created on the UI thread, not the bridge thread this method
    // runs on.
    activity.runOnUiThread(new ShowSharePopupTask(this));
  }

  @JavascriptInterface
  public void h5BtnJumpTabBarController(int index) {
    Intent intent = new Intent(activity.context, MainActivity.class);
    // CLEAR_TOP closes the activities above an existing MainActivity and hands it the tab index.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("index", index);
    activity.startActivity(intent);
  }
}
