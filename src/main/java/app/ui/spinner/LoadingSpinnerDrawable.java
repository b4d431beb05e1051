/*
 * Draws a twelve-spoke spinner and turns it in steps while running. The animator produces a
 * growing angle, onAnimationUpdate snaps that angle to a multiple of 30 and invalidates, and draw
 * rotates the canvas by it before stamping one cached spoke path twelve times.
 */
package app.ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class LoadingSpinnerDrawable extends GrayFillDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    /**
     * The cache starts at 0 by 0, so a first draw with zero-size bounds leaves the path empty.
     */
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public int rotation = 0;
    public Path path = new Path();
    public ValueAnimator animator;

    public LoadingSpinnerDrawable() {
        super();
        // A null interpolator makes the animator linear, so 3570 degrees pass evenly over 10
        // seconds before it restarts from 30.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10 * 1000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {

        Rect bound = getBounds();
        int width = bound.width();
        int height = bound.height();
        // Spoke radius: a width of 44 gives r = 2 and a spoke spanning x from 32 to 44, while very
        // small bounds clamp r to 1.
        float r = Math.max(1, width / 22f);

        // Rebuild the single spoke shape only when the bounds change
        if (cachedWidth != width || cachedHeight != height) {
            path.reset();
            path.addCircle(width - r, height / 2f, r, Path.Direction.CW);
            path.addRect(width - 5 * r, height / 2f - r, width - r, height / 2f + r, Path.Direction.CW);
            path.addCircle(width - 5 * r, height / 2f, r, Path.Direction.CW);
            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);

        for (int i = 0; i < 12; i++) {
            // Alpha grows with i: i = 0 gives 5 * 255 / 15 = 85, i = 1 gives 102, and i = 10 gives
            // 255. This replaces any value set through setAlpha.
            paint.setAlpha((i + 5) * 0xff / 0xf);
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }

        canvas.restore();
    }

    @Override
    public boolean isRunning() {

        return animator.isRunning();

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // Integer division snaps the angle to 30-degree steps, so 47 becomes 30 and 75 becomes 60,
        // and the spinner jumps one spoke at a time.
        rotation = (int) animation.getAnimatedValue() / 30 * 30;
        invalidateSelf();

    }

    @Override
    public void start() {

        // The running check keeps the listener from being added twice when start is called
        // repeatedly.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }

    }

    @Override
    public void stop() {

        if (animator.isRunning()) {
            // Listeners are removed before cancel so no further update reaches this drawable;
            // start adds the listener back.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }

    }
}
