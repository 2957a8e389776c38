/*
 * Square tile that paints a rounded rectangle across the whole canvas just before drawing certain
 * children. strokePaint goes under the child with id child and shadowPaint under the child with id
 * clear, and each child then draws over its rectangle. setState changes strokePaint's colour, and
 * for state 3 the shadow alpha, then invalidates so the next draw picks it up. onMeasure makes the
 * height equal to the width.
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

public class SignCardItemView extends FrameLayout
{
    public final int cornerRadius;
    public final RectF bounds;

    /**
     * Keeps Paint's default FILL style, so drawRoundRect fills the rectangle rather than outlining
     * it.
     */
    public final Paint strokePaint = new Paint();
    public final Paint shadowPaint;

    public SignCardItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);

        cornerRadius = getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
        bounds = new RectF();

        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(0xFFE5E1DA);

        // Copies strokePaint's settings as they are at this point; later colour changes to
        // strokePaint do not reach it. Alpha 0xB2 is 178, the value setState(3) sets again.
        shadowPaint = new Paint(strokePaint);
        shadowPaint.setColor(0xB2FFFFFF);
    }

    @Override
    public final boolean drawChild(Canvas canvas, @androidx.annotation.NonNull View child, long drawingTime)
    {
        if (child.getId() == R.id.child)
        {
            // Bounds come from the canvas passed in, and are drawn before super.drawChild so the
            // child paints on top.
            bounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
        }
        else if (child.getId() == R.id.clear)
        {
            bounds.set(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shadowPaint);
        }

        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Children were measured against the original specs by super; only this view's own height
        // is replaced. A width of 120 gives 120x120 whatever the height spec.
        setMeasuredDimension(width, width);
    }

    public void setHandler(Handler handler) { }

    /**
     * Any state outside 1 to 4 still invalidates but changes no paint.
     */
    public void setState(int state) {
        if (state == 1) {
            strokePaint.setColor(0xFF2B252D);
        }
        else if (state == 2) {
            strokePaint.setColor(0xFFFF9A00);
        }
        else if (state == 3) {
            strokePaint.setColor(0xFFE5E2DB);
            shadowPaint.setAlpha(178);
        }
        else if (state == 4) {
            strokePaint.setColor(0xFFE5E2DB);
        }

        invalidate();
    }

    public void setDateText(String text) {
        throw null;
    }

    public void setCoinsText(String text) {
        throw null;
    }
}
