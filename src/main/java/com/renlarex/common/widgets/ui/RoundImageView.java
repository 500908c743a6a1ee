/*
 * Image view that draws its content clipped to a rounded rectangle with a fixed 4dp corner radius.
 * The clip path is rebuilt whenever the view size changes and is applied around the normal image
 * drawing in onDraw.
 */
package com.renlarex.common.widgets.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角 ImageView：绘制时按圆角矩形裁剪（圆角 4dp）。
 */
public class RoundImageView extends AppCompatImageView {

    private final float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts dp to pixels: at density 3.0 the radius is 12 pixels.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count drops the clip before the rest of the view, such as scroll
        // bars, is drawn.
        canvas.restoreToCount(save);
    }
}
