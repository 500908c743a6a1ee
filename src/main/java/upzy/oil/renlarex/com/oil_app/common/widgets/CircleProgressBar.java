/*
 * Draws a translucent dark disc, a white ring that sweeps clockwise from the top, and centred
 * white text. Attaching to a window starts a linear 0-to-1 ValueAnimator. Its update callback
 * stores the value in progress and invalidates, and onDraw turns progress into the arc's sweep
 * angle. Detaching or calling stop() cancels the animator, and the ring keeps the last progress it
 * drew. No end listener is attached, so nothing here signals that the circle is full.
 */
package upzy.oil.renlarex.com.oil_app.common.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 启动页右上角的 "跳过" 圆环：显示后用约 2 秒画满一圈，stop() 停止。
 */
public class CircleProgressBar extends View {

    private static final long DURATION = 2000;
    private static final String TEXT = "跳过";

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final float ringWidth;
    private float progress;  // 0..1
    private ValueAnimator animator;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Ring width is 2dp in pixels, e.g. 6px at density 3.
        ringWidth = 2 * density;
        bgPaint.setColor(0x66000000);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size uses scaledDensity so it follows the user's font scale, e.g. 12sp at
        // scaledDensity 3 gives 36px.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancel before super so no further update callback invalidates a detached view.
        stop();
        super.onDetachedFromWindow();
    }

    private void start() {
        // Cancelling first means a re-attach never leaves two animators writing progress.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is the smaller half-side so the disc fits a non-square view, e.g. 80x60 gives
        // radius 30.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, bgPaint);
        float half = ringWidth / 2f;
        // Insetting by half the stroke keeps the ring's outer edge on the disc edge instead of
        // half outside the view.
        ringRect.set(cx - radius + half, cy - radius + half, cx + radius - half, cy + radius - half);
        // -90 degrees is twelve o'clock, and the sweep is 360 times progress, e.g. progress 0.25
        // draws a clockwise quarter.
        canvas.drawArc(ringRect, -90, 360 * progress, false, ringPaint);
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the glyphs are centred on cy.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(TEXT, cx, textY, textPaint);
    }
}
