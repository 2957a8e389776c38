/*
 * Opens the unlock dialog for one group of PictureListActivity when a view is clicked, using the
 * group at the position fixed when the listener was built. If the view model has no group at that
 * position the click does nothing.
 */
package app.gallery.ui;

import android.view.View;

import com.alrotia.crossstitch.model.Group;
import com.alrotia.crossstitch.ui.gallery.PictureListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class UnlockGroupClickListener implements View.OnClickListener {
    public final int position;
    public final PictureListActivity activity;

    public UnlockGroupClickListener(PictureListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int marker = PictureListActivity.initMarker;
        PictureListActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The group is looked up on every click, so the dialog shows the view model's current data
        // for that position.
        Group group = activity.getViewModel().getGroup(position);
        if (group != null) {
            new UnlockCategoryDialog(group.getId(), group.getSize(), group.getPrice(), group.coverPath(), group.displayName(activity)).show(activity.getSupportFragmentManager(), "UnlockGroupDialog");
        }
    }
}
