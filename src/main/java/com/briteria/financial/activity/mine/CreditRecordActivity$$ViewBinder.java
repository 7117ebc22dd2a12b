/*
 * Binds CreditRecordActivity's record list into its lv_point field. Back-button clicks go through
 * a debouncing listener to the activity's onClick. unbind clears lv_point so the activity drops
 * the view.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.briteria.financial.R;

public class CreditRecordActivity$$ViewBinder<T extends CreditRecordActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        target.lv_point = finder.castView(finder.findRequiredView(source, R.id.lv_point, "field 'lv_point'"), R.id.lv_point, "field 'lv_point'");
        View view;
        // Fails if the layout lacks btn_back; only the click listener is attached, with no field
        // kept.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override public void unbind(T target) {
        target.lv_point = null;
    }
}
