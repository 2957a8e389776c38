/*
 * Holds one ColorBallView as the row's root view, together with a click callback that is
 * null-checked at construction, so a missing callback fails when the holder is created.
 */
package app.ui;

import app.knitting.ui.ColorBallView;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ColorBallView binding;
    public final kotlin.jvm.functions.Function3 itemClick;

    public ItemViewHolder(ColorBallView colorBallView, kotlin.jvm.functions.Function3 itemClickCallback) {
        super(colorBallView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClickCallback, "itemClick");
        this.binding = colorBallView;
        this.itemClick = itemClickCallback;
    }
}
