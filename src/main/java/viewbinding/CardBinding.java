package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Hand-written view binding shared by three layouts, told apart by kind. 5: daily_sign_item3 (a
 * sign-in day with a card picture). 7: purchae_beans_dialog (balance, balance_icon, description,
 * recycler_view, title). 8: transaction_item (balance_view, beans_view, date_view, image_item,
 * title_view).
 */
public final class CardBinding implements ViewBinding {
    public final int kind;
    public final View root;
    /** 7: the balance (CountAnimationTextView). */
    public View beansText;
    public View balanceIcon;
    /** 7: the product list. */
    public View contentView;
    public View titleView;
    /** 7: the description; 8: the date. */
    public View detailView;
    /** 8: the signed change. */
    public View valueView;
    /** 8: the balance after the change. */
    public View balanceView;
    /** 5: the card picture; 8: the row's image. */
    public View card;
    public MaterialCardView container;
    public ImageView clear;
    public TextView day;
    public View mask;

    public CardBinding(LinearLayout root, View a, View b, View c, View d, View e, int kind) {
        this.kind = kind;
        this.root = root;
        if (kind == 7) {
            beansText = a;
            balanceIcon = b;
            detailView = c;
            contentView = d;
            titleView = e;
        } else {
            balanceView = a;
            valueView = b;
            detailView = c;
            card = d;
            titleView = e;
        }
    }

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

    @Override
    public View getRoot() {
        return root;
    }
}
