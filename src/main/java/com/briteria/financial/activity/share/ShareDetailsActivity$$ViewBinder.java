package com.briteria.financial.activity.share;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class ShareDetailsActivity$$ViewBinder<T extends ShareDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, so every id used here must
    // exist in activity_share_details.
    view = (View) finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = (ImageView) finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_period, "field 'tv_period'");
    target.tv_period = (TextView) finder.castView(view, R.id.tv_period, "field 'tv_period'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = (View) finder.findRequiredView(source, R.id.tv_acceptanceSpeech, "field 'tv_acceptanceSpeech'");
    target.tv_acceptanceSpeech = (TextView) finder.castView(view, R.id.tv_acceptanceSpeech, "field 'tv_acceptanceSpeech'");
    // btn_share is both a field and a click source, so the same view is cast and also given the
    // listener.
    view = (View) finder.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'onClick'");
    target.btn_share = (AppCompatImageButton) finder.castView(view, R.id.btn_share, "field 'btn_share'");
    view.setOnClickListener(new ShareButtonClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.lv_share, "field 'lv_share'");
    target.lv_share = (ListView) finder.castView(view, R.id.lv_share, "field 'lv_share'");
    // btn_back has no field; it is looked up only to attach the listener.
    view = (View) finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new ShareBackClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.iv_header = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_product_name = null;
    target.tv_period = null;
    target.tv_date = null;
    target.tv_acceptanceSpeech = null;
    target.btn_share = null;
    target.lv_share = null;
  }
}
