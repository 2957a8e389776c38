package app.ui;

import android.view.View;

import databinding.ActivityKnittingBinding;
import com.alrotia.crossstitch.KnittingActivity;

public final class KnittingHideRunnable implements Runnable {
    public final int $r8$classId;
    public final KnittingActivity activity;

    public KnittingHideRunnable(KnittingActivity knittingActivity, int i) {
        this.$r8$classId = i;
        this.activity = knittingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        KnittingActivity knittingActivity = this.activity;
        // Id 0 hides hintView and id 1 hides bubbleView. Any other id lowers pendingTaps.
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding activityBinding = knittingActivity.binding;
                // The hide cases need the binding, and a null binding ends in a throw.
                if (activityBinding != null) {
                    activityBinding.hintView.setVisibility(View.GONE);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding activityBinding2 = knittingActivity.binding;
                if (activityBinding2 != null) {
                    activityBinding2.bubbleView.setVisibility(View.GONE);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // There is no floor at zero. The count stays balanced only if each run pairs with
                // one earlier increase.
                knittingActivity.pendingTaps--;
                return;
        }
    }
}
