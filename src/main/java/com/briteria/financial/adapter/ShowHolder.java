/*
 * Binds one shared post to a list row: title, poster's name, coloured period label, share date,
 * goods name, speech text, round avatar and a grid of preview images built from the post's
 * '|'-separated image URLs.
 */
package com.briteria.financial.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.net.response.ShareResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.DateFormatter;
import com.briteria.financial.util.ImageLoader;

import java.util.Arrays;

public class ShowHolder extends BaseViewHolder {
       private TextView titleView, nameView, dateView, descriptionView, periodView, productNameView;
       private GridView previewGrid;
       private ImageView headerView;

       final ShareAdapter adapter;

       public ShowHolder(final ShareAdapter adapter, ViewGroup parent) {
           super(parent, R.layout.item_show_listview);
           this.adapter = adapter;
           titleView = $(R.id.tv_title);
           nameView = $(R.id.tv_name);
           periodView = $(R.id.tv_period);
           productNameView = $(R.id.tv_product_name);
           dateView = $(R.id.tv_date);
           descriptionView = $(R.id.tv_description);
           previewGrid = $(R.id.gv_preview);
           headerView = $(R.id.iv_header);
       }

       public void bindShare(ShareResponse response) {
           titleView.setText(response.getShareTitle());
           // Falls back to the user name when the nickname is empty.
           nameView.setText(TextUtils.isEmpty(response.getNickName()) ? response.getUserName() : response.getNickName());
           // Here the label colour is given as a hex string, with the label's length as the split
           // point.
           AppUtils.getInstance().setHexColorText("商品期号：" + response.getPeriod(), periodView, "#3E3A39", "商品期号：".length());
           dateView.setText(DateFormatter.format(response.getShareTime()));
           productNameView.setText(response.getGoodsName());
           descriptionView.setText(response.getAcceptanceSpeech());
           // The preview grid is made disabled, unpressed and non-clickable so that it does not
           // react to touches as a control of its own.
           previewGrid.setEnabled(false);
           previewGrid.setPressed(false);
           previewGrid.setClickable(false);
           ImageLoader.loadCircleImage(getContext(), headerView, response.getHeadSculpture());
           try {
               // Every '|'-separated URL becomes a preview cell. If imgUrls is null, the exception
               // is caught and the grid is emptied, so a recycled view shows no earlier post's
               // images.
               String[] imgUrlArr = response.getImgUrls().split("\\|");
               // A new PreviewAdapter is built on each bind, so the grid reflects only this post's
               // URLs; for example, "a|b|c" yields three cells.
               previewGrid.setAdapter(new PreviewAdapter(getContext(), Arrays.asList(imgUrlArr)));
           } catch (Exception e) {
               e.printStackTrace();
               previewGrid.setAdapter(null);
           }
       }

       @Override
       public void setData(Object data) {
           bindShare((ShareResponse) data);
       }
   }
