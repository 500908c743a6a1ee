/*
 * Glide BitmapTransformation that first center-crops the source to the requested output size, then
 * draws it through a shader into a same-size bitmap clipped to a rounded rectangle. The corner
 * radius is converted from dp to pixels once, in the constructor. Bitmaps come from Glide's pool
 * when it has one of the right size. getId puts the radius into the cache key, so different radii
 * are cached apart.
 */
package upzy.oil.renlarex.com.oil_app.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角：先居中裁剪到目标大小，再切圆角（transform 会替换掉 centerCrop，所以这里自己裁）。
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Pixels: density 3 and 8 dp give 24 px.
     */
    private final float radius;

    /**
     * @param dp 圆角半径，单位 dp
     */
    public GlideRoundTransform(Context context, int dp) {
        super(context);
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // May be null when the pool has no bitmap of this size and config.
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // If the crop did not use the pooled bitmap, that bitmap goes back to the pool, or is
        // recycled when the pool refuses it.
        if (recycled != null && recycled != cropped && !pool.put(recycled)) {
            recycled.recycle();
        }
        return roundCrop(pool, cropped);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Output is the same size as the cropped bitmap, reused from the pool where possible.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            // Fallback allocation when the pool is empty.
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the cropped bitmap pixel for pixel; CLAMP only matters outside its
        // bounds, which this rectangle never reaches.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only the rounded rectangle is drawn into the output bitmap; nothing is painted in the
        // corners outside the curve.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Example: 24.0 px gives the class name followed by "24"; radii that round to the same
        // pixel count share cache entries.
        return getClass().getName() + Math.round(radius);
    }
}
