package app.ui;

import app.knitting.ui.ColorBallView;

/**
 * Pairs the color ball view with the callback run when an item is clicked.
 */
public final class ItemViewHolder extends androidx.recyclerview.widget.x1_2 {
    public final ColorBallView binding;
    public final je.q_2 itemClick;

    public ItemViewHolder(ColorBallView colorBallView, je.q_2 itemClickCallback) {
        super(colorBallView);
        ud.b_2.E(itemClickCallback, "itemClick");
        this.binding = colorBallView;
        this.itemClick = itemClickCallback;
    }
}
