/*
 * View that draws a StitchDrawable at the drawable's viewWidth:viewHeight ratio, fitted inside the
 * measure spec, and resizes the drawable to the chosen size. setDrawable stores the drawable and
 * requests layout so onMeasure runs again with it. Detaching from the window calls recycleBitmaps
 * on it. Without a drawable the view measures like a plain View and draws nothing.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.knitting.ui.StitchDrawable;

public final class VideoPreview extends View {
    public StitchDrawable drawable;

    public VideoPreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (drawable != null) drawable.recycleBitmaps();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        if (drawable != null) drawable.draw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.drawable != null) {
            Intrinsics.checkNotNull(drawable);
            if (drawable.viewWidth > 0) {
                Intrinsics.checkNotNull(drawable);
                if (drawable.viewHeight > 0) {
                    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

                    Intrinsics.checkNotNull(drawable);
                    // Compares ratios by cross-multiplying: a 1000x500 spec and a 400x300 drawable
                    // give 1000*300 > 500*400, so width becomes 400*500/300 = 666 and height stays
                    // 500.
                    if (widthSize * drawable.viewHeight > heightSize * drawable.viewWidth) {
                        Intrinsics.checkNotNull(drawable);
                        int newWidth = (drawable.viewWidth * heightSize) / drawable.viewHeight;
                        Intrinsics.checkNotNull(drawable);
                        widthSize = newWidth;
                        setMeasuredDimension(newWidth, heightSize);
                    }
                    else {
                        Intrinsics.checkNotNull(drawable);
                        // Width is kept instead: a 600x1000 spec and the same drawable give a
                        // height of 300*600/400 = 450.
                        int newHeight = (drawable.viewHeight * widthSize) / drawable.viewWidth;
                        Intrinsics.checkNotNull(drawable);
                        heightSize = newHeight;
                        setMeasuredDimension(widthSize, newHeight);
                    }

                    int viewWidth = widthSize;
                    int viewHeight = heightSize;
                    // resize is skipped when either side is 0, as with a spec whose size is 0.
                    if (viewWidth > 0 && viewHeight > 0) {
                        Intrinsics.checkNotNull(drawable);
                        drawable.resize(widthSize, heightSize);
                    }
                }
            }
        }

    }


    public final void setDrawable(StitchDrawable stitchDrawable) {
        this.drawable = stitchDrawable;
        // requestLayout makes onMeasure run again so the new drawable's proportions and size
        // apply.
        requestLayout();
    }
}
