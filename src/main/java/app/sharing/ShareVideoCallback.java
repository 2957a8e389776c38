package app.sharing;

import com.alrotia.crossstitch.activity.ShareVideoActivity;
import com.alrotia.crossstitch.model.Work;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import app.model.InviteData;

/**
 * Callback for the share video screen. With {@code mode} 0 it records whether the
 * loaded work's video was already shared; otherwise it reacts to a click on a share
 * option by launching a coroutine that performs the corresponding share action.
 */
public final class ShareVideoCallback extends Lambda implements Function1 {

    // selects the action performed on invocation
    public final int mode;

    // activity the callback acts on
    public final ShareVideoActivity activity;

    /**
     * A mode of 0 expects a Work value, and any other value expects an InviteData.
     */
    public ShareVideoCallback(ShareVideoActivity activity, int i) {
        super(1);
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        final Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        ShareVideoActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // VideoShareTask reads rewardGiven to decide whether a share marks a reward as
                // pending. A share made before this runs sees the earlier value.
                Work w = (Work) value;
                activity.rewardGiven = w.getSharedVideo();
                return unit;
            }

            default: {
                InviteData it = (InviteData) value;
                // A null share item throws here, before any coroutine is launched.
                Intrinsics.checkNotNullParameter(it, "shareItemInfo");
                // The share action runs on the IO dispatcher.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VideoShareTask(activity, it, null));
                return unit;
            }
        }
    }
}
