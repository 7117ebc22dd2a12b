/*
 * Runnable that sets AddressSelectActivity's layout_refresh indicator to refreshing. It starts no
 * data load itself.
 */
package com.briteria.financial.activity.mine;

class AddressSelectRefreshRunnable implements Runnable {
  final AddressSelectActivity activity;

  AddressSelectRefreshRunnable(AddressSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.layout_refresh.setRefreshing(true);
  }
}
