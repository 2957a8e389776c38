/*
 * Handles the two LiveData feeds that the bean purchase dialog observes, chosen by kind. Kind 0
 * receives a purchase error code and shows a failure toast when the code is positive. Any other
 * kind receives the list of purchased SKUs and looks up the first SKU's bean amount in
 * PriceTable.prices. It then plays a reward animation over the dialog root: a full-size background
 * plus a "+N" text drawn in the overlay. Both drawables, the dialog, the bean amount and the no-op
 * EmptyCallback are passed to a CountAnimator.
 */
package app.purchase.coroutines;

import android.content.res.Resources;
import android.graphics.Rect;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.adapter.CountAnimator;
import app.catalog.PriceTable;
import app.knitting.ui.FloatingRewardText;
import app.knitting.ui.OverlayBackground;

import com.alrotia.crossstitch.R;

import java.util.List;

import viewbinding.CardBinding;

public final class BeansDialogCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BeansPurchaseDialogFragment dialog;
    /**
     * 0 selects the purchase-error branch; every other value selects the purchased-SKU branch.
     */
    public final int kind;

    public BeansDialogCallback(BeansPurchaseDialogFragment beansPurchaseDialogFragment, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = beansPurchaseDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int beans;
        BeansPurchaseDialogFragment beansPurchaseDialogFragment = this.dialog;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind = this.kind;
        switch (kind) {
            case 0:
                Integer integer = (Integer) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNull(integer);
                // Zero or negative codes are ignored; only a positive code, such as 3, shows the
                // buy_fail toast.
                if (!(integer.intValue() > 0)) {
                    return unit;
                }
                Toast.makeText(beansPurchaseDialogFragment.getActivity(), R.string.buy_fail, Toast.LENGTH_LONG).show();
                return unit;
            default:
                List list = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNull(list);
                // An empty purchase list does nothing; when several SKUs arrive, only the first is
                // rewarded.
                if (list.isEmpty()) {
                    return unit;
                }
                // A SKU missing from PriceTable.prices yields null, and no animation is shown.
                Number number = (Integer) PriceTable.prices.get(list.get(0));
                if (number == null) {
                    return unit;
                }
                beans = number.intValue();
                // The balance from before the reward is read now. The animator counts up from it
                // by beans.
                int balance = beansPurchaseDialogFragment.balance;
                EmptyCallback emptyCallback = EmptyCallback.INSTANCE;
                CardBinding cardBinding = beansPurchaseDialogFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(cardBinding);
                LinearLayout root = (LinearLayout) cardBinding.getRoot();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                int width = root.getWidth();
                int height = root.getHeight();
                Resources resources = beansPurchaseDialogFragment.getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                FloatingRewardText floatingRewardText = new FloatingRewardText(resources, beansPurchaseDialogFragment.overlayHost, "+" + beans);
                // Center a square of the smaller side inside the root view
                int min = Math.min(width, height);
                // For a 600x400 root, min is 400, left is (600-400)/2 = 100 and top is 0, giving
                // the rect (100,0)-(500,400).
                int left = (width - min) / 2;
                int top = (height - min) / 2;
                floatingRewardText.setBounds(new Rect(left, top, left + min, min + top));
                OverlayBackground overlayBackground = new OverlayBackground(1);
                // The background covers the whole root, while the text is limited to the centered
                // square.
                overlayBackground.setBounds(new Rect(0, 0, width, height));
                // The background is added first, so the text is drawn above it in the overlay.
                root.getOverlay().add(overlayBackground);
                root.getOverlay().add(floatingRewardText);
                // The animator receives both overlay drawables, the dialog, the starting balance
                // and the bean amount.
                floatingRewardText.startAnimation(new CountAnimator(root, overlayBackground, floatingRewardText, beansPurchaseDialogFragment, balance, beans, emptyCallback, 1));
                return unit;
        }
    }
}
