/*
 * CardView subclass whose constructor prepares a clearing paint and two fixed rectangles. Its
 * drawChild and onDraw overrides only forward to CardView, so drawing matches a plain CardView.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

public class ScaleCardView extends CardView
{
    public final RectF topRightRect;
    public final RectF bottomLeftRect;

    public final Paint clearPaint = new Paint();

    public ScaleCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        clearPaint.setColor(0xff000000);
        clearPaint.setStyle(Paint.Style.FILL);
        // PorterDuff CLEAR erases the pixels it covers to transparent, so the colour set above
        // does not show.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        topRightRect = new RectF();
        bottomLeftRect = new RectF();

        //                left, top, right, bottom
        topRightRect.set(250,    0, 500,  500);
        // Raw pixel coordinates, not scaled by density: topRightRect spans x 250..500 and y
        // 0..500, and bottomLeftRect spans x 0..500 and y 250..500.
        bottomLeftRect.set(0,  250, 500,  500);
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);

        return result;
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }
}
