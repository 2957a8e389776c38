package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/** View binding of daily_sign_item2: a sign-in day with its bean reward. */
public final class ItemBinding {
    public MaterialCardView root;
    public TextView beans;
    public ImageView beansIcon;
    public MaterialCardView card;
    public ImageView clear;
    public TextView day;
    public View mask;
}
