/*
 * Connects the goods details screen's layout to the activity. bind looks up each required view in
 * source through the finder and stores four of them in the target's fields: the user list, the
 * user layout, the floating button and the bottom bar. It attaches click listeners to the floating
 * button and to the back, cart, share and title views. unbind clears only the four stored fields;
 * nothing in it removes the listeners.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lv_users = finder.castView(finder.findRequiredView(source, R.id.lv_users, "field 'lv_users'")
                , R.id.lv_users, "field 'lv_users'");
        target.layout_user = finder.castView(finder.findRequiredView(source, R.id.layout_user, "field 'layout_user'")
                , R.id.layout_user, "field 'layout_user'");
        // The fab lookup is shared: the same View is cast into target.fab and then gets a click
        // listener. That is why its description string names both the field and the method for
        // ButterKnife's missing-view error.
        View view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view.setOnClickListener(new GoodsDetailsFabClickListener(this, target));
        target.layout_bottom = finder.castView(finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'")
                , R.id.layout_bottom, "field 'layout_bottom'");
        ((View) finder.findRequiredView(source, R.id.btn_back, "method 'onClick'")).setOnClickListener(new GoodsDetailsBackClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.btn_cart, "method 'onClick'")).setOnClickListener(new GoodsDetailsCartClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.btn_share, "method 'onClick'")).setOnClickListener(new GoodsDetailsShareClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.tv_title, "method 'onClick'")).setOnClickListener(new GoodsDetailsTitleClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; ButterKnife.unbind in
        // the activity's onDestroy reaches this method.
        target.lv_users = null;
        target.layout_user = null;
        target.fab = null;
        target.layout_bottom = null;
    }
}
