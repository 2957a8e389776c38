package app.ui;

import app.databinding.ActivityBinding;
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
                int i2 = KnittingActivity.DEFAULT_FLAG2;
                ud.b_2.E(knittingActivity, "this$0");
                ActivityBinding activityBinding = knittingActivity.binding;
                // The hide cases need the binding, and a null binding ends in a throw.
                if (activityBinding != null) {
                    activityBinding.hintView.setVisibility(8);
                    return;
                } else {
                    ud.b_2.C0("binding");
                    throw null;
                }
            case 1:
                int i3 = KnittingActivity.DEFAULT_FLAG2;
                ud.b_2.E(knittingActivity, "this$0");
                ActivityBinding activityBinding2 = knittingActivity.binding;
                if (activityBinding2 != null) {
                    activityBinding2.bubbleView.setVisibility(8);
                    return;
                } else {
                    ud.b_2.C0("binding");
                    throw null;
                }
            default:
                int i4 = KnittingActivity.DEFAULT_FLAG2;
                ud.b_2.E(knittingActivity, "this$0");
                // There is no floor at zero. The count stays balanced only if each run pairs with
                // one earlier increase.
                knittingActivity.pendingTaps--;
                return;
        }
    }
}
