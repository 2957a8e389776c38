/*
 * Runnable whose classId picks its effect on KnittingActivity: 0 hides hintView, 1 hides
 * bubbleView, and any other value takes one off pendingTaps.
 */
package app.ui;

import android.view.View;

import databinding.ActivityKnittingBinding;
import com.alrotia.crossstitch.KnittingActivity;

public final class KnittingHideRunnable implements Runnable {
    /**
     * Fixed at construction; it picks the single effect of every run.
     */
    public final int classId;
    public final KnittingActivity activity;

    public KnittingHideRunnable(KnittingActivity knittingActivity, int classId) {
        this.classId = classId;
        this.activity = knittingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        KnittingActivity knittingActivity = this.activity;
        switch (classId) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding hintBinding = knittingActivity.binding;
                // Both hiding branches need the binding set, and throw
                // UninitializedPropertyAccessException when it is null.
                if (hintBinding != null) {
                    hintBinding.hintView.setVisibility(View.GONE);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                ActivityKnittingBinding bubbleBinding = knittingActivity.binding;
                if (bubbleBinding != null) {
                    bubbleBinding.bubbleView.setVisibility(View.GONE);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(knittingActivity, "this$0");
                // The counter goes down by exactly one per run, with no lower bound and no binding
                // access.
                knittingActivity.pendingTaps--;
                return;
        }
    }
}
