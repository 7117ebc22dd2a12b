/*
 * Connects FeedbackActivity to its layout: bind finds the feedback and contact input fields by id
 * and stores them in the activity. It then attaches one listener object to the back button and one
 * to the confirm button. unbind later clears only the two field references.
 */
package com.briteria.financial.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the layout has no such id, so a
    // wrong id shows up at bind time rather than as a null field.
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
    view = finder.findRequiredView(source, R.id.et_contact, "field 'et_contact'");
    target.et_contact = finder.castView(view, R.id.et_contact, "field 'et_contact'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(
      new FeedbackBackClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(
      new FeedbackConfirmClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.et_feedback = null;
    target.et_contact = null;
  }
}
