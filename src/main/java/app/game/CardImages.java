package app.game;

import com.alrotia.crossstitch.R;

/** Card art of the collect-cards dialog: sets of up to nine cards and of twelve. */
public final class CardImages {
    private CardImages() {
    }

    public static final int[] smallSet = {R.drawable.card_s1, R.drawable.card_s2, R.drawable.card_s3, R.drawable.card_s4, R.drawable.card_s5,
            R.drawable.card_s6, R.drawable.card_s7, R.drawable.card_s8, R.drawable.card_s9};
    public static final int[] largeSet = {R.drawable.card_l1, R.drawable.card_l2, R.drawable.card_l3, R.drawable.card_l4, R.drawable.card_l5,
            R.drawable.card_l6, R.drawable.card_l7, R.drawable.card_l8, R.drawable.card_l9, R.drawable.card_l10, R.drawable.card_l11,
            R.drawable.card_l12};
}
