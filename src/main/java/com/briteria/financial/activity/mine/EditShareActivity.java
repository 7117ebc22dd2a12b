/*
 * Lets the user compose and post a share for a won item. The screen shows the user's avatar and
 * name, plus the item's period and name from a TradeResponse passed in the intent. It takes a
 * title and a testimonial and collects images from a picker result. imagePaths backs the preview
 * grid and, after onCreate and each picker result, ends with one extra entry; selectedPaths holds
 * only the picked paths. On confirm the inputs are checked, turned into multipart parts and sent
 * by submitShare, whose result goes to an EditShareObserver on the main thread.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.adapter.ImagePreviewAdapter;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.ImageLoader;
import com.briteria.financial.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 编辑晒单界面
 */
public class EditShareActivity extends ParentActivity {

  @Bind(R.id.iv_header)
  ImageView iv_header;
  //昵称
  @Bind(R.id.tv_name)
  TextView tv_name;
  //商品期号
  @Bind(R.id.tv_period)
  TextView tv_period;
  //商品名称
  @Bind(R.id.tv_title)
  TextView tv_title;
  //图片显示
  @Bind(R.id.gv_preview)
  GridView gv_preview;
  //标题
  @Bind(R.id.et_title)
  EditText et_title;
  //幸运感言
  @Bind(R.id.et_testimonials)
  EditText et_testimonials;
  @Bind(R.id.btn_confirm)
  Button btn_confirm;

  //图片路径集合
  private ArrayList<String> imagePaths = new ArrayList<String>();
  //选择器选中的图片
  private ArrayList<String> selectedPaths = new ArrayList<String>();
  /**
   * Built over the imagePaths and selectedPaths list objects themselves, so refilling those lists
   * is enough to change what it shows.
   */
  private ImagePreviewAdapter previewAdapter;
  //网络服务
  private ApiService shareService;
  private CompositeSubscription subscriptions;
  /**
   * Set from the intent in onCreate; read again on confirm to fill the goods, list, shop and
   * period parts.
   */
  private TradeResponse tradeInfo;

  public void submitShare(RequestBody uid, RequestBody goodsId, RequestBody listId, RequestBody shopId, RequestBody period,
                          RequestBody title, RequestBody testimonials, List<MultipartBody.Part> parts) {
    // Confirm is disabled and progress is shown before the request goes out; this method never
    // re-enables the button.
    btn_confirm.setEnabled(false);
    showProgress("晒单中…");
    // Sends the text parts and image parts on an IO thread, bound to the lifecycle, with the
    // result observed on the main thread.
    Subscription subscription = shareService.shareGoods(uid, goodsId, listId, shopId, period, title, testimonials, parts)
        .subscribeOn(Schedulers.io())
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new EditShareObserver(this));
    subscriptions.add(subscription);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only an OK result for request code 2 is handled; other results leave both lists unchanged.
    if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
      ArrayList<String> images = data.getStringArrayListExtra("select_result");
      // Both lists are cleared first, so a new pick replaces the earlier selection instead of
      // adding to it.
      imagePaths.clear();
      selectedPaths.clear();
      for (String path : images) {
        imagePaths.add(path);
        selectedPaths.add(path);
      }
      // 末尾的“添加图片”占位项（drawable 资源 id）
      imagePaths.add("2130837582");
      // Resetting the same adapter and notifying it redraws the grid from the rebuilt lists.
      gv_preview.setAdapter(previewAdapter);
      previewAdapter.notifyDataSetChanged();
    }
  }

  @OnClick({R.id.btn_confirm, R.id.btn_back})
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_confirm:
        // Inputs are trimmed, so whitespace-only text counts as empty and stops the submit with a
        // toast.
        String title = et_title.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
          ToastUtil.show(context, "请填写标题");
          return;
        }
        String testimonials = et_testimonials.getText().toString().trim();
        if (TextUtils.isEmpty(testimonials)) {
          ToastUtil.show(context, "请填写幸运感言");
          return;
        }
        // The check uses selectedPaths, not imagePaths, because imagePaths always holds the extra
        // entry even with no picks.
        if (selectedPaths == null || selectedPaths.size() == 0) {
          ToastUtil.show(context, "请添加晒单图片");
          return;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : selectedPaths) {
          File file = new File(path);
          RequestBody req = RequestBody.create(MediaType.parse("image/*"), file);
          MultipartBody.Part part = MultipartBody.Part.createFormData("images", file.getName(), req);
          parts.add(part);
        }
        // The remaining fields go as text/plain parts. Numeric values such as uid become strings
        // by concatenation with an empty string.
        RequestBody uidReq = RequestBody.create(MediaType.parse("text/plain"), UserManager.getInstance().getUserInfo().uid + "");
        RequestBody goodsIdReq = RequestBody.create(MediaType.parse("text/plain"), tradeInfo.getGoodsId() + "");
        RequestBody listIdReq = RequestBody.create(MediaType.parse("text/plain"), tradeInfo.getListId());
        // The shop id part carries the trade's lottery number.
        RequestBody shopIdReq = RequestBody.create(MediaType.parse("text/plain"), tradeInfo.getLotteryNumber());
        RequestBody periodReq = RequestBody.create(MediaType.parse("text/plain"), tradeInfo.getPeriod());
        RequestBody titleReq = RequestBody.create(MediaType.parse("text/plain"), title + "");
        RequestBody testimonialsReq = RequestBody.create(MediaType.parse("text/plain"), testimonials + "");
        submitShare(uidReq, goodsIdReq, listIdReq, shopIdReq, periodReq, titleReq, testimonialsReq, parts);
        break;
      case R.id.btn_back:
        finish();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine_edit_share);
    // Adjust-pan keeps the focused input visible above the soft keyboard without resizing the
    // layout.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    ButterKnife.bind(this);

    // Created before any submit, since submitShare adds to it.
    subscriptions = SubscriptionUtil.getOrCreate(subscriptions);

    shareService = ServiceFactory.create(context);

    // Read from the TradeResponse extra; the header lines below and the confirm path dereference
    // it.
    tradeInfo = (TradeResponse) getIntent().getSerializableExtra("TradeResponse");
    ImageLoader.loadCircleImage(this, iv_header, UserManager.getInstance().getUserInfo().headSculpture);
    UserDBInfo userInfo = UserManager.getInstance().getUserInfo();
    // Display name falls back to the user name when the nickname is null or empty.
    String showName = userInfo.nickname == null ? userInfo.userName : (TextUtils.isEmpty(userInfo.nickname) ? userInfo.userName : userInfo.nickname);
    tv_name.setText(showName);

    // Passes the full label text, the colour and the prefix length to AppUtils for the period
    // line.
    AppUtils.getInstance().setHexColorText("商品期号：" + tradeInfo.getPeriod(), tv_period, "#FF005A", "商品期号：".length());
    tv_title.setText(tradeInfo.getGoodsName());

    // Before any pick, the grid holds only this single extra entry.
    imagePaths.add("2130837582");
    previewAdapter = new ImagePreviewAdapter(this, imagePaths, selectedPaths);
    gv_preview.setAdapter(previewAdapter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    SubscriptionUtil.unsubscribe(subscriptions);
  }
}
