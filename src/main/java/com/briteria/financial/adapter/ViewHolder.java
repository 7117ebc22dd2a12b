/*
 * A general row holder. getHolder either inflates a new row, which tags itself with its holder, or
 * takes the holder from a recycled row's tag. findView then caches child views by id.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class ViewHolder {
    private View rootView;
    private SparseArray<View> views;

    /**
     * Private, so holders are created only through getHolder, which keeps the tag and the holder
     * paired.
     */
    private ViewHolder(View rootView) {
        this.views = new SparseArray<View>();
        this.rootView = rootView;
        /**
         * 2/通过View的setTag(object)方法来将Object与View绑定到一起
         */
        this.rootView.setTag(this);
    }

    /**
     * 1/获取ViewHolder，没有可复用的View时创建新的
     */
    public static ViewHolder getHolder(Context context, View rootView, ViewGroup parent, int layoutId) {
        ViewHolder holder;
        if (rootView == null) {
            // Inflating with the parent but without attaching keeps the parent's layout params;
            // the list adds the view itself.
            View root = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(root);
        } else {
            /**
             * 4/通过View的getTag()方法来获取Object的实例，
             */
            holder = (ViewHolder) rootView.getTag();
        }
        return holder;
    }

    /**
     * 5/创建几个常用的通用方法。
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * The first lookup of an id searches the view tree and stores the result. If the id is
     * missing, null is stored and the search repeats on every later call.
     */
    public View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
