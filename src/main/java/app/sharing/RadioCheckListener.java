/*
 * Reacts to a radio group's checked change in one of two ways chosen by mode, casting target to
 * the type that mode expects. Mode 0 maps the checked id to a ratio and resizes the preview
 * activity's StitchDrawable. It then rebinds the drawable to the preview view and starts a
 * PreviewDelayTask in the lifecycle scope. Any other mode records the id on the
 * PaintingThreadDialog and updates its price, discount label and free-uses label. These follow the
 * selected stitch option and the view model's paintings value.
 */
package app.sharing;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.PreviewActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import app.adapter.PaintingThreadDialog;
import app.databinding.PaintingThreadDialogBinding;
import app.knitting.ui.StitchDrawable;
import com.alrotia.crossstitch.databinding.ActivityPreviewBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * A radio-button checked-change listener. With {@code mode} 0 the target is a
 * {@link PreviewActivity} whose preview is resized to the selected ratio; otherwise
 * the target is a {@link PaintingThreadDialog} whose price display follows the
 * selected stitch count.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    // selects the action performed on a change
    public final int mode;

    // the underlying target (activity or dialog)
    public final Object target;

    /**
     * target must match mode, a PreviewActivity for 0 and a PaintingThreadDialog for any other
     * value, or the cast in onCheckedChanged throws ClassCastException.
     */
    public RadioCheckListener(Object target, int i) {
        mode = i;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup it, int checkedId) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                final PreviewActivity activity = (PreviewActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // ratio1 gives 1, ratio2 gives 2 and any other id gives 3, which the branches
                // below turn into 720x720, 720x1280 and 1280x720.
                int ratio = checkedId != R.id.ratio1 ?
                        (checkedId != R.id.ratio2 ? 3 : 2) : 1;

                // apply the new dimensions to the rendering
                int w = 720, h = 720;
                if (ratio == 2)
                {
                    w = 720;
                    h = 1280;
                }
                else if (ratio == 3)
                {
                    w = 1280;
                    h = 720;
                }
                // mark the drawable as released, then resize it
                StitchDrawable plr = activity.player;
                // Both steps are skipped when no player exists; released is set before the resize.
                if (plr != null) plr.released = true;
                if (plr != null) plr.resize(w, h);
                // rebind the drawable to the preview view
                ActivityPreviewBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The view receives whatever the activity's player field holds, null included.
                binding.videoPreview.setDrawable(activity.player);
                // An empty context adds nothing, so the task runs on the lifecycle scope's own
                // dispatcher, not on IO.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new PreviewDelayTask(activity).invoke(c));
                return;
            }

            default: {
                PaintingThreadDialog dialog = (PaintingThreadDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // The id is stored before any branch, so ids other than the stitch options are
                // recorded too.
                dialog.selectedStitchId = checkedId;
                // The 1000 option is the only one that shows the discount label; its price text is
                // 100.
                if (checkedId == R.id.stitch1000) {
                    PaintingThreadDialogBinding binding = dialog.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.price.setText("100");
                    PaintingThreadDialogBinding binding2 = dialog.binding;
                    Intrinsics.checkNotNull(binding2);
                    TextView tv = binding2.discountLabel;
                    tv.setVisibility(View.VISIBLE);
                    Number freeCount = (Integer) dialog.getViewModel().paintingsFlow.getValue();
                    // A null paintings value counts as zero free uses and so takes the branch that
                    // shows the price.
                    if (freeCount == null) freeCount = Integer.valueOf(0);
                    int stitchFree = freeCount.intValue();
                    // With free uses left, the free label replaces the price. Otherwise the price
                    // shows and the free label is hidden.
                    if (stitchFree > 0) {
                        PaintingThreadDialogBinding binding3 = dialog.binding;
                        Intrinsics.checkNotNull(binding3);
                        binding3.freePainting.setVisibility(View.VISIBLE);
                        PaintingThreadDialogBinding binding4 = dialog.binding;
                        Intrinsics.checkNotNull(binding4);
                        binding4.price.setVisibility(View.GONE);
                        PaintingThreadDialogBinding binding5 = dialog.binding;
                        Intrinsics.checkNotNull(binding5);
                        // Example: with 3 free uses the label reads x3 followed by the free string
                        // resource.
                        String freeText = "x" + stitchFree + dialog.requireContext().getResources().getString(R.string.free);
                        binding5.freePainting.setText(freeText);
                    } else {
                        PaintingThreadDialogBinding binding6 = dialog.binding;
                        Intrinsics.checkNotNull(binding6);
                        binding6.freePainting.setVisibility(View.GONE);
                        PaintingThreadDialogBinding binding7 = dialog.binding;
                        Intrinsics.checkNotNull(binding7);
                        binding7.price.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                PaintingThreadDialogBinding binding8 = dialog.binding;
                Intrinsics.checkNotNull(binding8);
                // Every id other than stitch2000 reaching this line shows 300, since stitch1000
                // returned above.
                String price2 = (checkedId == R.id.stitch2000) ? "200" : "300";
                binding8.price.setText(price2);
                PaintingThreadDialogBinding binding9 = dialog.binding;
                Intrinsics.checkNotNull(binding9);
                // Hiding the free label and the discount label here clears what the 1000 option
                // showed when the user switches away from it.
                binding9.freePainting.setVisibility(View.GONE);
                PaintingThreadDialogBinding binding10 = dialog.binding;
                Intrinsics.checkNotNull(binding10);
                TextView tv2 = binding10.discountLabel;
                tv2.setVisibility(View.GONE);
                PaintingThreadDialogBinding binding11 = dialog.binding;
                Intrinsics.checkNotNull(binding11);
                binding11.price.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
