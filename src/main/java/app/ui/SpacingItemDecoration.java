package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d1_2;
import androidx.recyclerview.widget.t1_2;
import androidx.recyclerview.widget.x1_2;

import checks.NullChecks;

/**
 * Gives every item spacing on the right and bottom. Left and top spacing depend on the adapter
 * position and the orientation.
 */
public final class SpacingItemDecoration extends d1_2 {
    public final int spacing;
    public final int spanCount;
    public final int orientation;

    public SpacingItemDecoration(int spacing, int spanCount, int orientation) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    @Override
    public final void a(Rect rect, View view, RecyclerView recyclerView, t1_2 state) {
        NullChecks.checkParameter(rect, "rect");
        NullChecks.checkParameter(view, "view");
        NullChecks.checkParameter(recyclerView, "recyclerView");
        NullChecks.checkParameter(state, "qVar");
        x1_2 viewHolder = RecyclerView.M(view);
        int absoluteAdapterPosition = viewHolder != null ? viewHolder.getAbsoluteAdapterPosition() : -1;
        if (absoluteAdapterPosition >= this.spanCount || this.orientation == 1) {
            rect.left = this.spacing;
        }
        rect.right = this.spacing;
        rect.bottom = this.spacing;
        if (absoluteAdapterPosition >= this.spanCount || this.orientation == 0) {
            rect.top = this.spacing;
        }
    }
}
