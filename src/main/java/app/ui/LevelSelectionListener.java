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

    public final void onLevelSelected(int i) {
        KnittingActivity knittingActivity = this.activity;
        // Picking the count that is already selected does nothing.
        if (knittingActivity.getViewModel().colorCount != i) {
            ActivityKnittingBinding activityBinding = knittingActivity.binding;
            if (activityBinding != null) {
                activityBinding.knittingView.setStitchType(i);
                knittingActivity.getViewModel().hasStarted = true;
                // The current stitch state must already be set. The same object is written back
                // after its textureId changes.
                Object d = knittingActivity.getViewModel().stitchState.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(d);
                ColorIdxState colorIdxState = (ColorIdxState) d;
                colorIdxState.textureId = i;
                knittingActivity.getViewModel().stitchState.setValue(colorIdxState);
                KnittingViewModel model = knittingActivity.getViewModel();
                System.currentTimeMillis();
                model.getClass();
            } else {
                // Reached when binding has not been set. Nothing in the view model is changed
                // before this point.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
