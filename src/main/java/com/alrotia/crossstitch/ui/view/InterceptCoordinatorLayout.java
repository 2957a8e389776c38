/*
 * Lets a listener take over touch handling: when a listener is set and its isFlung flag is true,
 * every touch stream is intercepted by this layout and does not reach its children. Otherwise
 * CoordinatorLayout's own interception decides.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alrotia.crossstitch.ui.gallery.PictureListActivity;

import app.knitting.ui.TouchInterceptListener;

public class InterceptCoordinatorLayout extends CoordinatorLayout
{
    public TouchInterceptListener listener;

    public void setListener(TouchInterceptListener listener) {
        this.listener = listener;
    }

    public InterceptCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // A listener that is not a PictureListActivity makes this cast throw ClassCastException.
        if (listener != null && ((PictureListActivity) listener).isFlung)
        {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
