/*
 * Updates the celebration dialog's apply button on every reward-availability Boolean. The button
 * is enabled for VIP players, for the non-bomb variant, or when an ad is ready. Otherwise it is
 * disabled and labelled as loading. When the button is enabled for a non-VIP bomb, the hint
 * drawable is re-attached to the button's overlay.
 */
package app.adapter;

import android.view.ViewOverlay;

import app.databinding.DialogBinding;
import app.knitting.ui.StitchHintDrawable;

import com.alrotia.crossstitch.KnittingApp;
import com.alrotia.crossstitch.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardStateListener extends Lambda implements Function1 {

    public final boolean isBomb;
    public final CelebrationDialog celebrationDialog;

    public RewardStateListener(boolean isBomb, CelebrationDialog celebrationDialog) {
        super(1);
        this.isBomb = isBomb;
        this.celebrationDialog = celebrationDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Boolean bool = (Boolean) obj;
        boolean z2;
        if (!KnittingApp.isVip) {
            Intrinsics.checkNotNull(bool);
            // Example: a non-VIP player on the bomb variant with no ad ready gives false || false
            // = false, so the button is disabled with the loading text. A null value throws only
            // for non-VIP players, because the VIP branch never reads it.
            z2 = bool.booleanValue() || !this.isBomb;
        } else {
            z2 = true;
        }
        CelebrationDialog celebrationDialog = this.celebrationDialog;
        DialogBinding dialogBinding = celebrationDialog.binding;
        Intrinsics.checkNotNull(dialogBinding);
        dialogBinding.applyBtn.setEnabled(z2);
        if (z2) {
            if (this.isBomb && !KnittingApp.isVip) {
                StitchHintDrawable stitchHintDrawable = celebrationDialog.hintDrawable;
                if (stitchHintDrawable != null) {
                    DialogBinding dialogBinding2 = celebrationDialog.binding;
                    Intrinsics.checkNotNull(dialogBinding2);
                    ViewOverlay overlay = dialogBinding2.applyBtn.getOverlay();
                    if (overlay != null) {
                        // The drawable is removed and then added again, so it ends up attached
                        // exactly once whatever the earlier overlay state was.
                        overlay.remove(stitchHintDrawable);
                    }
                    DialogBinding dialogBinding3 = celebrationDialog.binding;
                    Intrinsics.checkNotNull(dialogBinding3);
                    ViewOverlay overlay2 = dialogBinding3.applyBtn.getOverlay();
                    if (overlay2 != null) {
                        overlay2.add(stitchHintDrawable);
                    }
                }
            }
            DialogBinding dialogBinding4 = celebrationDialog.binding;
            Intrinsics.checkNotNull(dialogBinding4);
            dialogBinding4.applyBtn.setText(R.string.apply);
            return Unit.INSTANCE;
        }
        DialogBinding dialogBinding5 = celebrationDialog.binding;
        Intrinsics.checkNotNull(dialogBinding5);
        dialogBinding5.applyBtn.setText(R.string.ad_loading);
        return Unit.INSTANCE;
    }
}
