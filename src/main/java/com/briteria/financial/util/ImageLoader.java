/*
 * Static helpers that load an image URL into an ImageView through Glide, each with its own
 * placeholder and shape. All three cache the original download on disk (SOURCE), cross-fade in,
 * and show their placeholder while loading and when the URL is null. The rounded and circle
 * loaders also show it on error, while the square loader sets no error image.
 */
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
                .placeholder(R.drawable.iv_place_holder)
                .error(R.drawable.iv_place_holder)
                .fallback(R.drawable.iv_place_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存层级
                .crossFade()
                .bitmapTransform(new RoundedCornersTransformation(context, AppUtils.getInstance().dp2px(10), 0))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, ImageView imageView, String imgUrl) {
        Glide.with(context).load(imgUrl)
                .placeholder(R.drawable.iv_header_empty_bg)
                .error(R.drawable.iv_header_empty_bg)
                .fallback(R.drawable.iv_header_empty_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存层级
                .crossFade()

                .bitmapTransform(new CropCircleTransformation(context))
                .into(imageView);
    }

    public static void loadSquareImage(Context context, ImageView imageView, String imgUrl) {
        // fitCenter scales the whole image to fit inside the view without cropping.
        Glide.with(context).load(imgUrl)
                .fitCenter()
                .placeholder(R.drawable.iv_place_holder_square)
                .fallback(R.drawable.iv_place_holder_square)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)// 缓存层级
                .crossFade()
                .into(imageView);
    }
}
