/*
 * Handles a click on a picture in PictureListActivity, where position is the group index captured
 * when the handler was built. When the activity is unlocked, a click that passes the one-second
 * throttle is recorded in the activity's lastClickTime and handed to pictureClick in a coroutine
 * on the IO dispatcher, tied to the activity's lifecycle scope. When locked, the group at that
 * position is fetched from the view model and an UnlockCategoryDialog is shown for it, or nothing
 * happens if no group is found. The position passed to invoke is ignored in favour of the captured
 * one.
 */
package app.gallery.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.model.Picture;
import com.alrotia.crossstitch.ui.gallery.PictureListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PictureClickHandler extends Lambda implements Function3 {
    public final PictureListActivity activity;
    /**
     * Index of the group in the activity's view model, fixed at construction.
     */
    public final int position;

    public PictureClickHandler(PictureListActivity activity, int position) {
        super(3);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Object invoke(Object viewArg, Object itemArg, Object positionArg) {
        View view = (View) viewArg;
        Picture item = (Picture) itemArg;
        ((Number) positionArg).intValue();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        // unlocked is the activity's own flag, read on every click, so unlocking takes effect
        // without rebuilding the handler.
        if (this.activity.unlocked) {
            // Ignore clicks that come within a second of the previous one.
            if (System.currentTimeMillis() - this.activity.lastClickTime > 1000L) {
                // The time is stored before launching, so a second click arriving while the
                // coroutine is still starting is already throttled.
                this.activity.lastClickTime = System.currentTimeMillis();
                PictureListActivity target = this.activity;
                // The lifecycle scope cancels the job when the activity is destroyed;
                // Dispatchers.IO keeps pictureClick off the main thread.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(target), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> PictureClickCoroutineKt.pictureClick(target, item, view, continuation));
            }
        } else {
            // getGroup can return null, for example for a position outside the loaded groups, in
            // which case the click does nothing.
            Group group = this.activity.getViewModel().getGroup(this.position);
            if (group != null) {
                new UnlockCategoryDialog(group.getId(), group.getSize(), group.getPrice(), group.coverPath(), group.displayName(this.activity)).show(this.activity.getSupportFragmentManager(), "UnlockGroupDialog");
            }
        }
        return Unit.INSTANCE;
    }
}
