/*
 * Frame that fits its first child into the available height. After normal measuring it measures
 * the child again at the exact width with unspecified height to find its natural height. If that
 * is taller than the space, the child is scaled uniformly and translated to stay centred;
 * otherwise scale and translation go back to identity.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SignFrameLayout extends FrameLayout
{
    public SignFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int contentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Nothing is adjusted when the height spec is 0, there is no child, or the child measured
        // 0 tall.
        if (contentHeight == 0 || getChildCount() <= 0) {
            return;
        }

        final View child = getChildAt(0);
        if (child == null) {
            return;
        }

        int currentChildHeight = child.getMeasuredHeight();
        if (currentChildHeight == 0) {
            return;
        }

        child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        final int desiredHeight = child.getMeasuredHeight();
        if (desiredHeight != currentChildHeight) {
            // Writing the height fields directly records the natural height without issuing a
            // layout request from inside onMeasure.
            child.getLayoutParams().height = desiredHeight;
            this.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            currentChildHeight = desiredHeight;
        }

        if (contentHeight >= desiredHeight) {
            child.setScaleX(1f);
            child.setScaleY(1f);
            child.setTranslationY(0);
        }
        else {
            // Example: contentHeight 300 and a 400-tall child give scale 0.75 and translationY
            // (300 - 400) / 2 = -50, using integer division.
            final float scaleFactor = (float) contentHeight / (float) currentChildHeight;
            child.setScaleX(scaleFactor);
            child.setScaleY(scaleFactor);
            child.setTranslationY((contentHeight-currentChildHeight)/2);
        }
    }
}
