package com.briteria.financial.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.briteria.financial.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {
    public static void loadRoundedCornerImage(Context context, ImageView imageView, String imgUrl) {
        Glide.with(context).load(imgUrl)
                .a(R.drawable.iv_place_holder)
                .b(R.drawable.iv_place_holder)
                .c(R.drawable.iv_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存层级
                .d()
                .bitmapTransform(new RoundedCornersTransformation(context, AppUtils.getInstance().dp2px(10), 0))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, ImageView imageView, String imgUrl) {
        Glide.with(context).load(imgUrl)
                .a(R.drawable.iv_header_empty_bg)
                .b(R.drawable.iv_header_empty_bg)
                .c(R.drawable.iv_header_empty_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存层级
                .d()

                .bitmapTransform(new CropCircleTransformation(context))
                .into(imageView);
    }

    public static void loadSquareImage(Context context, ImageView imageView, String imgUrl) {
        // This loader applies no shape transformation, so images keep their own aspect within the
        // view.
        Glide.with(context).load(imgUrl)
                .a()
                .a(R.drawable.iv_place_holder_square)
                .c(R.drawable.iv_place_holder_square)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存层级
                .d()
                .into(imageView);
    }
}
