package com.alrotia.crossstitch.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.n1_2;
import androidx.recyclerview.widget.t1_2;

public class NpaGridLayoutManager extends GridLayoutManager {

    public NpaGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }


    public NpaGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean I0() {
        return false;
    }

    @Override
    public final void j0(n1_2 recycler, t1_2 state) {
        // Only IndexOutOfBoundsException is swallowed; that pass then lays nothing out. Any other
        // exception still propagates.
        try {
            super.j0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Ignore the inconsistency crash of the RecyclerView layout.
        }
    }
}
