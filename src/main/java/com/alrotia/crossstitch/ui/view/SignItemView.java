/*
 * Tile that paints a rounded rectangle across the whole canvas with strokePaint just before the
 * child with id date is drawn, so that child appears over it. setState changes the paint's colour
 * and invalidates so the change is drawn.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alrotia.crossstitch.R;

public class SignItemView extends FrameLayout
{
    public final int cornerRadius;
    public final RectF bounds;

    public final Paint strokePaint = new Paint();

    public SignItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        cornerRadius = getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
        bounds = new RectF();

        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Starting colour 0xFFE5E1DA is slightly different from the 0xFFE5E2DB that states 3 and 4
        // set, so those states do not restore it.
        strokePaint.setColor(0xFFE5E1DA);
    }

    @Override
    public final boolean drawChild(Canvas canvas, @androidx.annotation.NonNull View child, long drawingTime)
    {
        if (child.getId() == R.id.date)
        {
            // Rectangle size comes from the canvas passed in, and is drawn before super.drawChild
            // so the child paints on top.
            bounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
        }

        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setHandler(Handler handler) { }

    /**
     * States 1 to 4 choose the stroke colour; 3 and 4 share the same colour. Any other state
     * leaves the view as it is.
     */
    public void setState(int state) {
        if (state == 1) {
            strokePaint.setColor(0xFF2B252D);
            invalidate();
        }
        else if (state == 2) {
            strokePaint.setColor(0xFFFF9A00);
            invalidate();
        }
        else if (state == 3) {
            strokePaint.setColor(0xFFE5E2DB);
            getResources().getDimensionPixelSize(R.dimen.sign_width_normal);
            invalidate();
        }
        else if (state == 4) {
            strokePaint.setColor(0xFFE5E2DB);
            getResources().getDimensionPixelSize(R.dimen.sign_width_normal);
            invalidate();
        }
    }

    public void setDateText(String text) {
        throw null;
    }

    public void setCoinsText(String text) {
        throw null;
    }
}
