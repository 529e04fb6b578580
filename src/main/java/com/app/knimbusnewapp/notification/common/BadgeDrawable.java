/*
 * Turns an unread count into a badge. setCount stores the label and asks for a redraw. draw paints
 * a filled circle at the top right of the bounds with the label centred in it, and skips drawing
 * when the label is empty. Alpha is applied to both paints, while a color filter is applied to the
 * circle only.
 */
package com.app.knimbusnewapp.notification.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * The unread count drawn as a red dot with the number, in the top right corner of the bell's
 * layer; nothing is drawn for zero.
 */
public class BadgeDrawable extends Drawable {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String count = "";

    public BadgeDrawable(Context context, int count) {
        badgePaint.setColor(0xFFD32F2F);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10 scaled pixels are converted with scaledDensity, so the label follows the user's font
        // size setting.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        setCount(count);
    }

    public void setCount(int count) {
        // Examples: 0 or -3 give an empty label, 7 gives "7", and 150 gives "99+", so the circle
        // never holds more than three characters.
        this.count = count <= 0 ? "" : count > 99 ? "99+" : String.valueOf(count);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (count.isEmpty()) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is a quarter of the longer side. With 48x48 bounds the radius is 12 and the
        // centre sits 12 in from the right and top edges, so the circle touches both.
        float radius = Math.max(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        textPaint.getTextBounds(count, 0, count.length(), textBounds);
        // drawText takes a baseline, so the text is moved down by half the label's height to
        // centre the digits on centerY.
        canvas.drawText(count, centerX, centerY + textBounds.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The text paint keeps its white color.
        badgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
