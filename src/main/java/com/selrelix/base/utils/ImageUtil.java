/*
 * Wraps Glide loading into ImageViews: plain, rounded-corner and circle-cropped, plus a blocking
 * fetch that returns a Drawable. Each call ties its request to the given Context through
 * Glide.with.
 */
package com.selrelix.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageUtil {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    // 圆角，radius 为 px
    public static void loadRoundImg(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    /**
     * Applies the same corner rounding to a drawable resource id instead of a url.
     */
    public static void loadRoundImg(Context context, int resId, ImageView imageView, int radius) {
        Glide.with(context).load(resId)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    public static void loadCropCircle(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    // 同步获取，只能在子线程调用
    public static Drawable getDrawableGlide(Context context, String url) throws Exception {
        // submit().get() blocks until the load finishes and rethrows a load failure as an
        // exception, which is why the method declares throws Exception.
        return Glide.with(context).load(url).submit().get();
    }
}
