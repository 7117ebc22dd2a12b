/*
 * Shows one shared order passed in through the intent and lets the user reshare it. onCreate binds
 * the views, reads the ShareResponse extra and fills the header, texts and photo list from it.
 * onClick serves the screen's buttons and the popup's buttons; a platform button builds a share
 * whose outcome shareListener reports. The share button must open the popup before any popup
 * branch runs.
 */
package com.briteria.financial.activity.share;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;
import com.briteria.financial.adapter.ShowPhotoAdapter;
import com.briteria.financial.net.response.ShareResponse;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.ImageLoader;
import com.briteria.financial.widget.SharePopup;

import java.util.Arrays;

/**
 * 晒单详情
 */
public class ShareDetailsActivity extends SwipeBackActivity {

    /**
     * Created anew on each share-button click, and dismissed by the close button or after a share
     * is sent.
     */
    private SharePopup sharePopup;
    private ShareResponse shareResponse;
    private ShowPhotoAdapter imageAdapter;

    @Bind(R.id.iv_header)
    ImageView iv_header;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_product_name)
    TextView tv_product_name;
    @Bind(R.id.tv_period)
    TextView tv_period;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_acceptanceSpeech)
    TextView tv_acceptanceSpeech;
    @Bind(R.id.btn_share)
    AppCompatImageButton btn_share;
    @Bind(R.id.lv_share)
    ListView lv_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_details);
        ButterKnife.bind(this);

        // The extra is read without a null check, so the starting intent must carry it under this
        // key.
        shareResponse = (ShareResponse) getIntent().getSerializableExtra("ShareResponse");

        // An approve status of 1 hides the share button; INVISIBLE still keeps its space in the
        // layout.
        btn_share.setVisibility(shareResponse.getApproveStatus() == 1 ? View.INVISIBLE : View.VISIBLE);
        ImageLoader.loadCircleImage(context, iv_header, shareResponse.getHeadSculpture());
        // Falls back to the user name when the nickname is null or empty.
        tv_name.setText(TextUtils.isEmpty(shareResponse.getNickName()) ? shareResponse.getUserName() : shareResponse.getNickName());
        tv_title.setText(shareResponse.getShareTitle());
        tv_product_name.setText("商品名称：" + shareResponse.getGoodsName());
        tv_period.setText("商品期号：" + shareResponse.getPeriod());
        tv_acceptanceSpeech.setText(shareResponse.getAcceptanceSpeech());
        tv_date.setText(DateFormatter.format(shareResponse.getShareTime()));

        try {
            // The pipe is escaped because split takes a regex: "a.jpg|b.jpg" yields two URLs, and
            // a string with no pipe yields one.
            String[] imageUrls = shareResponse.getImgUrls().split("\\|");

            imageAdapter = new ShowPhotoAdapter(context, Arrays.asList(imageUrls));
            lv_share.setAdapter(imageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_share:
                sharePopup = new SharePopup(this, this);
                sharePopup.show(2, v);
                break;

            // These ids belong to the popup, so the branches below rely on sharePopup having been
            // set by btn_share.
            case R.id.btn_share_close:
                sharePopup.dismiss();
                break;

            case R.id.btn_share_wx:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.btn_share_square:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.btn_share_qq:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
        }
    }

    /**
     * 分享接口
     */
    UMShareListener shareListener = new ShareResultListener(this);

    /**
     * 分享到平台
     *
     * @param platform platform
     */
    private void shareToPlatform(SHARE_MEDIA platform) {

        String thumbnailUrls = shareResponse.getThumbnailUrls();
        // Uses the thumbnail when present, otherwise the first pipe-separated goods image:
        // "g1.png|g2.png" gives "g1.png".
        UMImage image = new UMImage(this, TextUtils.isEmpty(thumbnailUrls) ? shareResponse.getGoodsImgUrls().split("\\|")[0] : thumbnailUrls);
        // The link carries uid, goods id, period and kid; shareListener reports success, failure
        // or cancel.
        new ShareAction(this).
                setPlatform(platform).setCallback(shareListener).
                withTitle("我是星光商城的幸运儿，官人进来玩啊！").
                withText(shareResponse.getGoodsName()).
                withTargetUrl("http://m.shop.example/share/sharedetail.html?" + "uid=" + shareResponse.getUid() + "&goodsid=" + shareResponse.getGoodsId() + "&period=" + shareResponse.getPeriod() + "&kid=" + shareResponse.getKid()).
                withMedia(image).
                share();

        // Closes the popup as soon as share() is called, not when the result callback arrives.
        sharePopup.dismiss();
    }

}
