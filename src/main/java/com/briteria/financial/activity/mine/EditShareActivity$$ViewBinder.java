/*
 * Binds EditShareActivity's views into its fields: the header image, the name, period and title
 * labels, the preview grid, the two text inputs and the confirm button. Clicks on confirm and back
 * go through debouncing listeners to the activity's single onClick. Every lookup is required, so a
 * layout missing any of these ids fails at bind time with the field's description. unbind nulls
 * the eight fields set here; the back button has no field.
 */
package com.briteria.financial.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class EditShareActivity$$ViewBinder<T extends EditShareActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // castView casts the found view to the field's declared type, so an id pointing at a view
        // of another type fails here.
        target.iv_header = finder.castView(finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'"), R.id.iv_header, "field 'iv_header'");
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_period = finder.castView(finder.findRequiredView(source, R.id.tv_period, "field 'tv_period'"), R.id.tv_period, "field 'tv_period'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.gv_preview = finder.castView(finder.findRequiredView(source, R.id.gv_preview, "field 'gv_preview'"), R.id.gv_preview, "field 'gv_preview'");
        target.et_title = finder.castView(finder.findRequiredView(source, R.id.et_title, "field 'et_title'"), R.id.et_title, "field 'et_title'");
        target.et_testimonials = finder.castView(finder.findRequiredView(source, R.id.et_testimonials, "field 'et_testimonials'"), R.id.et_testimonials, "field 'et_testimonials'");
        // The confirm button is both stored in a field and given a click listener, from one
        // lookup.
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
        target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Back is looked up only for its listener.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * After this, methods that touch btn_confirm or gv_preview must not run on this target.
     */
    @Override public void unbind(T target) {
        target.iv_header = null;
        target.tv_name = null;
        target.tv_period = null;
        target.tv_title = null;
        target.gv_preview = null;
        target.et_title = null;
        target.et_testimonials = null;
        target.btn_confirm = null;
    }
}
