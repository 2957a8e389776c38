/*
 * Reacts to PaintingThreadDialog's LiveData emissions, with classId choosing the behavior. Id 0
 * shows the coin balance, id 1 enables or disables the video-ad button, and any other id switches
 * between the free-painting and price buttons. Every branch reads the dialog's binding and fails
 * its null check once that binding has been cleared.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.databinding.PaintingThreadDialogBinding;

import com.alrotia.crossstitch.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueListener extends Lambda implements Function1 {

    public final int classId;
    public final PaintingThreadDialog dialog;

    public ValueListener(PaintingThreadDialog paintingThreadDialog, int classId) {
        super(1);
        this.classId = classId;
        this.dialog = paintingThreadDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                // Ids 0 and 2 both go to the Integer overload, which branches on classId again.
                invoke((Integer) obj);
                return unit;
            case 1:
                Boolean enabled = (Boolean) obj;
                PaintingThreadDialogBinding videoAdBinding = dialog.binding;
                Intrinsics.checkNotNull(videoAdBinding);
                TextView videoAdButton = videoAdBinding.videoAd;
                // A null Boolean throws here instead of being treated as false.
                Intrinsics.checkNotNull(enabled);
                videoAdButton.setEnabled(enabled.booleanValue());
                return unit;
            default:
                invoke((Integer) obj);
                return unit;
        }
    }

    /**
     * A null count throws in both branches through checkNotNull.
     */
    public final void invoke(Integer newCount) {
        switch (this.classId) {
            case 0:
                PaintingThreadDialogBinding balanceBinding = dialog.binding;
                Intrinsics.checkNotNull(balanceBinding);
                TextView balance = balanceBinding.balance;
                Intrinsics.checkNotNull(newCount);
                balance.setText(String.valueOf(newCount.intValue()));
                return;
            default:
                Intrinsics.checkNotNull(newCount);
                // The free option is offered only for the 1000-stitch selection with a positive
                // count. For example, count 2 with stitch1000 hides the price and shows x2
                // followed by the free string. Count 0, or count 2 with stitch2000, hides the free
                // button and shows the price.
                if (newCount.intValue() <= 0 || dialog.selectedStitchId != R.id.stitch1000) {
                    PaintingThreadDialogBinding hideFreeBinding = dialog.binding;
                    Intrinsics.checkNotNull(hideFreeBinding);
                    hideFreeBinding.freePainting.setVisibility(View.GONE);
                    PaintingThreadDialogBinding showPriceBinding = dialog.binding;
                    Intrinsics.checkNotNull(showPriceBinding);
                    showPriceBinding.price.setVisibility(View.VISIBLE);
                    return;
                }
                PaintingThreadDialogBinding showFreeBinding = dialog.binding;
                Intrinsics.checkNotNull(showFreeBinding);
                showFreeBinding.freePainting.setVisibility(View.VISIBLE);
                PaintingThreadDialogBinding hidePriceBinding = dialog.binding;
                Intrinsics.checkNotNull(hidePriceBinding);
                hidePriceBinding.price.setVisibility(View.GONE);
                PaintingThreadDialogBinding freeTextBinding = dialog.binding;
                Intrinsics.checkNotNull(freeTextBinding);
                freeTextBinding.freePainting.setText("x" + newCount + dialog.requireContext().getResources().getString(R.string.free));
        }
    }
}
