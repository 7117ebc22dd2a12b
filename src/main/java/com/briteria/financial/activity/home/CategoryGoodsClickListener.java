/*
 * Passes debounced clicks on views bound by the view binder to CategoryGoodsActivity.onClick,
 * which picks the action from the clicked view. The ButterKnife base class drops quick repeat
 * taps.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CategoryGoodsClickListener extends DebouncingOnClickListener {

    final CategoryGoodsActivity$$ViewBinder binder;
    final CategoryGoodsActivity activity;

    CategoryGoodsClickListener(CategoryGoodsActivity$$ViewBinder binder, CategoryGoodsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
