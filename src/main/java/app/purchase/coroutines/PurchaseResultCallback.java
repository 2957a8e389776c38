/*
 * Observer for PurchaseActivity, chosen by kind. Kind 0 takes a purchase error code and toasts
 * buy_fail when the code is positive. Any other kind takes the purchased SKU list and shows a
 * RewardPopup with the first SKU's bean amount from PriceTable.prices.
 */
package app.purchase.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import android.widget.Toast;

import app.catalog.PriceTable;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.purchase.PurchaseActivity;

import java.util.List;

import reward.RewardPopup;

public final class PurchaseResultCallback extends Lambda implements Function1 {
    public final PurchaseActivity activity;
    public final int kind;

    public PurchaseResultCallback(PurchaseActivity purchaseActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = purchaseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i2 = this.kind;
        PurchaseActivity purchaseActivity = this.activity;
        switch (i2) {
            case 0:
                Integer integer = (Integer) obj;
                Intrinsics.checkNotNull(integer);
                // Codes of zero or below are ignored; for example, 0 returns without a toast.
                if (!(integer.intValue() > 0)) {
                    return unit;
                }
                Toast.makeText(purchaseActivity, R.string.buy_fail, Toast.LENGTH_LONG).show();
                return unit;
            default:
                List list = (List) obj;
                Intrinsics.checkNotNull(list);
                // Nothing happens for an empty list or for a first SKU not in PriceTable.prices;
                // later SKUs are never looked at.
                if (list.isEmpty()) {
                    return unit;
                }
                Number number = (Integer) PriceTable.prices.get(list.get(0));
                if (number == null) {
                    return unit;
                }
                int i = number.intValue();
                RewardPopup rewardPopup = new RewardPopup(purchaseActivity);
                // The popup gets the looked-up amount before showReward is called.
                rewardPopup.amount = i;
                rewardPopup.showReward();
                return unit;
        }
    }
}
