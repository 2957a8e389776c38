package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.view.CategoryImageView;

/**
 * unlock_category_layout: the unlock dialog's cover, name, picture count, price, balance and
 * buttons, and the Lottie view of the beans' flight from the price button to the balance.
 */
public final class GroupDialogBinding {
    public final FrameLayout root;
    public final ImageView addCoins;
    public final LottieAnimationView animationView;
    public final TextView balance;
    public final ImageView blueButton;
    public final TextView cancel;
    public final TextView categoryName;
    public final CategoryImageView img;
    public final TextView pictureNum;
    public final TextView price;
    public final LinearLayout priceButton;
    public final ImageView priceIcon;
    public final LinearLayout sub;
    public final TextView totalCoins;
    /** The dialog's content, hidden while the beans fly. */
    public final View contentLayout;
    /** Where the beans start (the price button) and where they land (the balance). */
    public final View anchorView;
    public final View secondaryView;
    /** The balance shrinks away and grows back with the new amount. */
    public final View scaleViewA;
    public final View scaleViewB;

    public GroupDialogBinding(FrameLayout root, ImageView addCoins, LottieAnimationView animationView, TextView balance,
            ImageView blueButton, TextView cancel, TextView categoryName, CategoryImageView img, TextView pictureNum,
            TextView price, LinearLayout priceButton, ImageView priceIcon, LinearLayout sub, TextView totalCoins) {
        this.root = root;
        this.addCoins = addCoins;
        this.animationView = animationView;
        this.balance = balance;
        this.blueButton = blueButton;
        this.cancel = cancel;
        this.categoryName = categoryName;
        this.img = img;
        this.pictureNum = pictureNum;
        this.price = price;
        this.priceButton = priceButton;
        this.priceIcon = priceIcon;
        this.sub = sub;
        this.totalCoins = totalCoins;
        this.contentLayout = root.findViewById(R.id.content_layout);
        this.anchorView = priceButton;
        this.secondaryView = totalCoins;
        this.scaleViewA = totalCoins;
        this.scaleViewB = totalCoins;
    }
}
