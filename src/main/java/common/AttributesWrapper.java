package common;

import android.view.View;
import android.widget.ImageView;

/** View binding of card_item: a card image in a card (kind 27). */
public final class AttributesWrapper {
    public final int kind;
    public final View root;
    public final ImageView card;
    public final View container;

    public AttributesWrapper(int kind, View root, ImageView card, View container) {
        this.kind = kind;
        this.root = root;
        this.card = card;
        this.container = container;
    }
}
