/*
 * Gives every item spacing on its right and bottom, and gives items from position spanCount onward
 * spacing on left and top as well. For the first spanCount positions, orientation 1 adds left
 * spacing and orientation 0 adds top spacing.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;
    public final int orientation;

    public SpacingItemDecoration(int spacing, int spanCount, int orientation) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(state, "qVar");
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        // A view with no holder counts as position -1 and is treated like one of the first
        // spanCount items. Example: with spanCount 3 and orientation 0, position 1 gets top, right
        // and bottom, and position 4 gets all four.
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
