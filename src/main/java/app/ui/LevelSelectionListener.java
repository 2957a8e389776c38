/*
 * Applies a newly chosen stitch type to the knitting screen when it differs from the view model's
 * colorCount. It updates the knitting view, the started flag and the texture id in the stitch
 * state.
 */
package app.ui;

import com.alrotia.crossstitch.KnittingActivity;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;

import databinding.ActivityKnittingBinding;
import sb.ColorIdxState;

public final class LevelSelectionListener {
    public final KnittingActivity activity;

    public LevelSelectionListener(KnittingActivity knittingActivity) {
        this.activity = knittingActivity;
    }

    public final void onLevelSelected(int stitchType) {
        KnittingActivity knittingActivity = this.activity;
        // Choosing the current value does nothing, and this method itself never changes
        // colorCount.
        if (knittingActivity.getViewModel().colorCount != stitchType) {
            ActivityKnittingBinding activityBinding = knittingActivity.binding;
            if (activityBinding != null) {
                activityBinding.knittingView.setStitchType(stitchType);
                knittingActivity.getViewModel().hasStarted = true;
                // The stitch state must already hold a value, or checkNotNull throws. The same
                // object is mutated and then set again, so its holder receives the updated texture
                // id.
                Object stateValue = knittingActivity.getViewModel().stitchState.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(stateValue);
                ColorIdxState colorIdxState = (ColorIdxState) stateValue;
                colorIdxState.textureId = stitchType;
                knittingActivity.getViewModel().stitchState.setValue(colorIdxState);
                KnittingViewModel model = knittingActivity.getViewModel();
                System.currentTimeMillis();
                model.getClass();
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
