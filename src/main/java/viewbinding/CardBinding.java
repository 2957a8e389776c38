package viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Hand-written view binding shared by two layouts, told apart by kind. 7: purchae_beans_dialog
 * (balance, balance_icon, description, recycler_view, title). 8: transaction_item (balance_view,
 * beans_view, date_view, image_item, title_view).
 */
public final class CardBinding implements ViewBinding {
    public final int kind;
    public final LinearLayout root;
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
    public View card;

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

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
