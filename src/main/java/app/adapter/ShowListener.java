/*
 * Runs setup for a specific dialog once it is shown, choosing the work by classId. Id 0 starts
 * RewardCountdownCoroutine in the reward countdown dialog's lifecycle scope and hands it the shown
 * DialogInterface. Any other id fills the unlock-category dialog's image, count, total and label
 * texts from that dialog's fields.
 */
package app.adapter;

import android.content.DialogInterface;

import androidx.fragment.app.z_2;

import app.databinding.GroupDialogBinding;
import app.db.AppExtensions;
import app.gallery.ui.UnlockCategoryDialog;
import app.image.ResultHandler;
import app.util.ViewExtensions;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.ui.view.CategoryImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ShowListener implements DialogInterface.OnShowListener {

    public final int classId;
    public final z_2 dialog;

    /**
     * dialog must be a RewardCountdownDialog when i is 0 and an UnlockCategoryDialog for any other
     * value, or the cast in onShow throws.
     */
    public ShowListener(z_2 dialog, int i) {
        this.classId = i;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.classId) {
            case 0:
                RewardCountdownDialog rewardCountdownDialog = (RewardCountdownDialog) this.dialog;
                Intrinsics.checkNotNullParameter(rewardCountdownDialog, "this$0");
                AppExtensions.launch(AppExtensions.getLifecycleScope(rewardCountdownDialog), ye.u_2.a, new RewardCountdownCoroutine(rewardCountdownDialog, dialogInterface, null), 2);
                return;
            default:
                UnlockCategoryDialog unlockCategoryDialog = (UnlockCategoryDialog) this.dialog;
                int i = UnlockCategoryDialog.BAR_DIFF;
                Intrinsics.checkNotNullParameter(unlockCategoryDialog, "this$0");
                String str = unlockCategoryDialog.fontName;
                // A null fontName skips only the image load. The three texts below are set either
                // way.
                if (str != null) {
                    GroupDialogBinding groupDialogBinding = unlockCategoryDialog.binding;
                    Intrinsics.checkNotNull(groupDialogBinding);
                    CategoryImageView categoryImageView = groupDialogBinding.image;
                    Intrinsics.checkNotNullExpressionValue(categoryImageView, "img");
                    ResultHandler.load(str, categoryImageView);
                }
                GroupDialogBinding groupDialogBinding2 = unlockCategoryDialog.binding;
                Intrinsics.checkNotNull(groupDialogBinding2);
                // The count is joined directly to the pictures string with no separator added
                // here, so count 12 is shown as 12 immediately followed by that string's text.
                groupDialogBinding2.countText.setText(unlockCategoryDialog.count + unlockCategoryDialog.requireContext().getString(R.string.pictures));
                GroupDialogBinding groupDialogBinding3 = unlockCategoryDialog.binding;
                Intrinsics.checkNotNull(groupDialogBinding3);
                // total is formatted by ViewExtensions.formatCount before it is shown, and that
                // text goes into percentText.
                String formatCount = ViewExtensions.formatCount(unlockCategoryDialog.total);
                groupDialogBinding3.percentText.setText(formatCount);
                GroupDialogBinding groupDialogBinding4 = unlockCategoryDialog.binding;
                Intrinsics.checkNotNull(groupDialogBinding4);
                groupDialogBinding4.labelText.setText(unlockCategoryDialog.label);
                return;
        }
    }
}
