package com.briteria.financial.activity;

import android.text.Editable;
import android.text.TextWatcher;

class MainBadgeWatcher implements TextWatcher {
  final MainActivity activity;

  MainBadgeWatcher(MainActivity mainactivity) {
    activity = mainactivity;
  }

  public void afterTextChanged(Editable editable) {
    try {
      int count = Integer.parseInt(activity.badgeView.getText().toString());
      int visibility;
      if (count > 0)
        visibility = 0;
      else
        visibility = 4;
      activity.badgeView.setVisibility(visibility);
      return;
    } catch (Exception exception) {
      activity.badgeView.setVisibility(4);
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
