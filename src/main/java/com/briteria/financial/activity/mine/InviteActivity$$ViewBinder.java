/*
 * Connects InviteActivity to its layout. bind finds seven views by id and stores them in the
 * activity's fields, then attaches a separate listener object to each of eleven clickable views,
 * passing along this binder and the activity. unbind clears the seven field references but leaves
 * the listeners on their views.
 */
package com.briteria.financial.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string when the layout lacks that id, so every view
    // named here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.et_invite_name, "field 'et_invite_name'");
    target.et_invite_name = finder.castView(view, R.id.et_invite_name, "field 'et_invite_name'");
    view = finder.findRequiredView(source, R.id.tv_invite_number, "field 'tv_invite_number'");
    target.tv_invite_number = finder.castView(view, R.id.tv_invite_number, "field 'tv_invite_number'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'tv_award'");
    target.tv_award = finder.castView(view, R.id.tv_award, "field 'tv_award'");
    view = finder.findRequiredView(source, R.id.tv_invite_count, "field 'tv_invite_count'");
    target.tv_invite_count = finder.castView(view, R.id.tv_invite_count, "field 'tv_invite_count'");
    // btn_relenish is both a field and a click target, so one lookup serves both uses and its
    // description names both.
    view = finder.findRequiredView(source, R.id.btn_relenish, "field 'btn_relenish' and method 'onClick'");
    target.btn_relenish = finder.castView(view, R.id.btn_relenish, "field 'btn_relenish'");
    view.setOnClickListener(
      new InviteReplenishClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.layout_invite_code, "field 'layout_invite_code'");
    target.layout_invite_code = finder.castView(view, R.id.layout_invite_code, "field 'layout_invite_code'");
    view = finder.findRequiredView(source, R.id.tv_invite_url, "field 'tv_invite_url'");
    target.tv_invite_url = finder.castView(view, R.id.tv_invite_url, "field 'tv_invite_url'");
    // From here on the views are only click targets. No field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btn_withdraw, "method 'onClick'");
    view.setOnClickListener(
      new InviteWithdrawClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(
      new InviteBackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_share_qq, "method 'onClick'");
    view.setOnClickListener(
      new InviteShareQqClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_share_qzone, "method 'onClick'");
    view.setOnClickListener(
      new InviteShareQzoneClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_share_square, "method 'onClick'");
    view.setOnClickListener(
      new InviteShareSquareClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_share_wx, "method 'onClick'");
    view.setOnClickListener(
      new InviteShareWxClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.layout_withdraw_record, "method 'onClick'");
    view.setOnClickListener(
      new InviteWithdrawRecordClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    view.setOnClickListener(
      new InviteCopyClickListener(this, target)
    );
    // iv_invest gets the listener named for rules; the activity's onClick opens the reward rules
    // web page for this id.
    view = finder.findRequiredView(source, R.id.iv_invest, "method 'onClick'");
    view.setOnClickListener(
      new InviteRulesClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_url_copy, "method 'onClick'");
    view.setOnClickListener(
      new InviteUrlCopyClickListener(this, target)
    );
  }

  /**
   * After this, any code reading these fields gets null, so nothing may touch them once the
   * activity has unbound.
   */
  @Override public void unbind(T target) {
    target.et_invite_name = null;
    target.tv_invite_number = null;
    target.tv_award = null;
    target.tv_invite_count = null;
    target.btn_relenish = null;
    target.layout_invite_code = null;
    target.tv_invite_url = null;
  }
}
