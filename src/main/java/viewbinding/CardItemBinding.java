/*
 * Wraps the banner_ad_item layout: inflate() builds the CardView row without attaching it, and the
 * constructor finds the card_container frame inside that row.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.alrotia.crossstitch.R;

/** banner_ad_item: the home row that holds the shared banner ad view. */
public final class CardItemBinding {
    public final CardView cardView;
    public final FrameLayout cardContainer;

    public CardItemBinding(CardView cardView) {
        this.cardView = cardView;
        this.cardContainer = cardView.findViewById(R.id.card_container);
    }

    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attach false gives the row parent-based layout params, but the
        // caller must add the row itself.
        return new CardItemBinding((CardView) inflater.inflate(R.layout.banner_ad_item, parent, false));
    }
}
