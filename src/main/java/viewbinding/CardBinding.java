package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** View binding of daily_sign_item3 (kind 5): a sign-in day with a card picture. */
public final class CardBinding {
    public final MaterialCardView root;
    public final ImageView card;
    public final MaterialCardView container;
    public final ImageView clear;
    public final TextView day;
    public final View mask;
    public final int kind;

    public CardBinding(MaterialCardView root, ImageView card, MaterialCardView container, ImageView clear, TextView day,
            View mask, int kind) {
        this.root = root;
        this.card = card;
        this.container = container;
        this.clear = clear;
        this.day = day;
        this.mask = mask;
        this.kind = kind;
    }
}
