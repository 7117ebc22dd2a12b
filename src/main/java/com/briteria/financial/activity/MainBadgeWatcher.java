/*
 * Keeps the badge view visible only while its text is a positive integer. For example "3" shows
 * it, while "0", "-2", "" or "abc" hide it.
 */
package com.briteria.financial.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class MainBadgeWatcher implements TextWatcher {
  final MainActivity activity;

  MainBadgeWatcher(MainActivity activity) {
    this.activity = activity;
  }

  public void afterTextChanged(Editable editable) {
    try {
      int count = Integer.parseInt(activity.badgeView.getText().toString());
      int visibility;
      if (count > 0)
        visibility = View.VISIBLE;
      else
        visibility = View.INVISIBLE;
      activity.badgeView.setVisibility(visibility);
      return;
    } catch (Exception exception) {
      // Integer.parseInt throws NumberFormatException on non-numeric text such as an empty string,
      // and this branch hides the badge in that case.
      activity.badgeView.setVisibility(View.INVISIBLE);
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
