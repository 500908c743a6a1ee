/*
 * Static helpers that start Glide 3 requests into an ImageView. Each request begins with
 * Glide.with(context), so it follows that context's lifecycle. Local drawables and remote URLs
 * differ only in disk cache strategy. Circular images are built with RoundedBitmapDrawable;
 * rounded corners come from GlideRoundTransform.
 */
package upzy.oil.renlarex.com.oil_app.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide 3 加载图片
 */
public class GlideImageLoader {

    /**
     * Only static methods; no instances.
     */
    private GlideImageLoader() {
    }

    /**
     * 加载本地资源（动图也按原样播放，如加载中的 loading）。
     */
    public static void load(Context context, @DrawableRes int resId, ImageView imageView) {
        // SOURCE keeps the original data, so an animated drawable is replayed unchanged rather
        // than decoded into a single frame.
        Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        // RESULT caches the resized, transformed image rather than the original download.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
    }

    /**
     * 圆形图片（头像）。
     */
    public static void loadAdapterCircle(Context context, String url, final ImageView imageView) {
        // asBitmap yields a Bitmap for RoundedBitmapDrawable, and centerCrop fills the view's
        // bounds before the circle is applied.
        Glide.with(context).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }

    /**
     * 圆角图片，radius 单位 dp。
     */
    public static void loadAdapterRadius(Context context, String url, ImageView imageView, int radius) {
        // Radius is given in dp; GlideRoundTransform converts it to pixels with the screen
        // density.
        Glide.with(context).load(url).transform(new GlideRoundTransform(context, radius)).into(imageView);
    }
}
