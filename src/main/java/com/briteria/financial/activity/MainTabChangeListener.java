/*
 * Reacts to tab switches in MainActivity by their tabTags index: 0 refreshes the home fragment, 1
 * is ignored, and 4 asks a logged-out user to log in.
 */
package com.briteria.financial.activity;

import android.widget.TabHost;

import com.briteria.financial.R;
import com.briteria.financial.fragment.HomeFragment;
import com.briteria.financial.user.UserManager;

class MainTabChangeListener implements TabHost.OnTabChangeListener {
  final MainActivity activity;

  MainTabChangeListener(MainActivity activity) {
    this.activity = activity;
  }

  public void onTabChanged(String tabId) {
    // Tab 1 returns first, so none of the login checks below run for it.
    if (MainActivity.tabTags[1].equals(tabId))
      return;
    if (MainActivity.tabTags[0].equals(tabId))
      ((HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fm_home)).onRefresh();
    else if (MainActivity.tabTags[4].equals(tabId) && !UserManager.getInstance().isLoggedIn()) {
      activity.showLogin();
      return;
    } else if (!UserManager.getInstance().isLoggedIn())
      activity.currentTab = activity.mTabHost.getCurrentTab();

  }
}
