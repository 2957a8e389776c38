/*
 * Wraps the inflated native_ad_item, whose root view is itself the MyNativeAdView, so root and
 * nativeAdView hold the same object and adCard is found under it by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.view.MyNativeAdView;

/** native_ad_item: the home house-ad row (a MyNativeAdView holding the ad card). */
public final class NativeAdItemBinding {
    public final MyNativeAdView root;
    public final MyNativeAdView nativeAdView;
    public final CardView adCard;

    public NativeAdItemBinding(MyNativeAdView root) {
        this.root = root;
        this.nativeAdView = root;
        this.adCard = root.findViewById(R.id.ad_card);
    }

    public static NativeAdItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToParent is fixed at false so inflate returns the row itself, not the parent; the
        // cast then needs the layout's root to be a MyNativeAdView.
        return new NativeAdItemBinding((MyNativeAdView) inflater.inflate(R.layout.native_ad_item, parent, false));
    }
}
