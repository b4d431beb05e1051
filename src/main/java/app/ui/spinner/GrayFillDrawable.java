/*
 * Abstract drawable base that owns one anti-aliased fill Paint in opaque gray (0xffaaaaaa).
 * Subclasses draw with this paint, and alpha and color-filter calls are applied to it.
 */
package app.ui.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class GrayFillDrawable extends Drawable {

    public Paint paint;

    public GrayFillDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    @Override
    public int getOpacity() {

        // Always reports TRANSLUCENT, whatever alpha the paint currently has.
        return PixelFormat.TRANSLUCENT;

    }

    @Override
    public void setAlpha(int alpha) {

        paint.setAlpha(alpha);

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

        paint.setColorFilter(colorFilter);

    }
}
