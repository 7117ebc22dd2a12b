/*
 * Binds ExchangeRecordActivity's view pager and sliding tab indicator into its fields. Back-button
 * clicks go through a debouncing listener to the activity's onClick. Both field lookups are
 * required, so the layout must contain these ids; unbind clears the two fields.
 */
package com.briteria.financial.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.briteria.financial.R;

public class ExchangeRecordActivity$$ViewBinder<T extends ExchangeRecordActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        target.vp_record = finder.castView(finder.findRequiredView(source, R.id.vp_record, "field 'vp_record'"), R.id.vp_record, "field 'vp_record'");
        target.indicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        View view;
        // The back button is found only to attach the listener; no field keeps it.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override public void unbind(T target) {
        target.vp_record = null;
        target.indicator = null;
    }
}
