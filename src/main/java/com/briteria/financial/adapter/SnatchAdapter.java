/*
 * Lists goods for the snatch grid, using a normal cell for goods with an id and a coming-soon cell
 * for id 0. It also drives the add-to-cart fly animation: flyToTarget lays a full-screen
 * transparent layer over the activity's decor view, places the given view at its start point and
 * animates it toward a fixed spot near the bottom of the screen. Its context must be an Activity,
 * because the window and display are read through that cast.
 */
package com.briteria.financial.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.net.response.GoodsResponse;

public class SnatchAdapter extends RecyclerArrayAdapter<GoodsResponse> {

    ImageView animationView;
    private ViewGroup animationLayer;

    public SnatchAdapter(Context context){
        super(context);
    }

    /**
     * Positions the view through left and top margins equal to the start coordinates, inside a
     * LinearLayout layer that holds only this view.
     */
    private View setViewPosition(View animView, int[] start_location) {
        int x = start_location[0];
        int y = start_location[1];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        animView.setLayoutParams(layoutParams);
        return animView;
    }

    /**
     * Each call adds a new match-parent layer to the decor view, so the animated view can move
     * over all other content.
     */
    private ViewGroup createAnimationLayer() {
        ViewGroup rootView = (ViewGroup) ((Activity)getContext()).getWindow().getDecorView();
        LinearLayout animLayer = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animLayer.setLayoutParams(lp);
        animLayer.setId(Integer.MAX_VALUE);
        animLayer.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayer);
        return animLayer;
    }

    final void flyToTarget(View animView, int[] start_location, final GoodsResponse response) {
        animationLayer = null;
        animationLayer = createAnimationLayer();
        animationLayer.addView(animView);
        final View view = setViewPosition(animView, start_location);
        // The end point is the centre of the fourth of five screen columns, half a column above
        // the bottom: on a 1080x1920 display the unit is 216, giving (756, 1812), so from a start
        // of (100, 400) the view moves 656 across and 1412 down.
        int width = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth();
        int unit = width / 5;
        int y = ((Activity)getContext()).getWindowManager().getDefaultDisplay().getHeight() - unit/2;
        int[] end_location = new int[2];// 商品掉落后的终点坐标
        end_location[0] = unit * 4 - unit / 2;
        end_location[1] = y;
        int endX = 0 - start_location[0] + end_location[0];// 移动的横坐标
        int endY = end_location[1] - start_location[1];// 移动的纵坐标

        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        // 设置插值器，设置动画的变化率
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);// 动画是否保存在动画终止时的状态

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());// 设置插值器，先慢后快
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);// 动画是否保存在动画终止时的状态

        // Passing false keeps each child's own interpolator, so the linear horizontal move and the
        // accelerating vertical move combine into a curved drop that lasts 800 ms.
        AnimationSet animationSet = new AnimationSet(false);// 是否使用同一个插值器
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateAnimationY);
        animationSet.addAnimation(translateAnimationX);
        animationSet.setDuration(800);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new SnatchAnimationListener(this, animView, response));
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 1:
                viewHolder = new SnatchHolder(this, parent);
                break;
            case 2:
                viewHolder = new ComingSoonHolder(this, parent);
                break;
            default:
                viewHolder = new SnatchHolder(this, parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getViewType(int position) {
        // Goods id 0 marks a coming-soon slot of type 2; any other id is type 1, and unknown types
        // also build a SnatchHolder.
        GoodsResponse item = getItem(position);
        if (item.getGoodsId() == 0) {
            return 2;
        } else {
            return 1; // 1=normal pic, 2=coming soon pic
        }
    }
}
