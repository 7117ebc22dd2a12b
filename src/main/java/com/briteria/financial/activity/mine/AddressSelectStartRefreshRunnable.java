/*
 * Runnable with the same effect as AddressSelectRefreshRunnable: it switches layout_refresh on,
 * showing the refresh indicator.
 */
package com.briteria.financial.activity.mine;

class AddressSelectStartRefreshRunnable implements Runnable {
  final AddressSelectActivity activity;

  AddressSelectStartRefreshRunnable(AddressSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.layout_refresh.setRefreshing(true);
  }
}
