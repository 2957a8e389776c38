/*
 * Grid layout manager that reports no support for predictive item animations. It also swallows
 * IndexOutOfBoundsException thrown by the parent's child layout, so such a layout pass ends
 * quietly, possibly with children only partly laid out.
 */
package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NpaGridLayoutManager extends GridLayoutManager {

    public NpaGridLayoutManager(Context context, int spanCount, int orientation) {
        // Grid with the given span count and orientation; layout is never reversed.
        super(context, spanCount, orientation, false);
    }


    public NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Ignore the inconsistency crash of the RecyclerView layout.
        }
    }
}
