package app.sharing;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.PreviewActivity;
import com.alrotia.crossstitch.ui.view.VideoPreview;

import androidx.lifecycle.LifecycleOwnerKt;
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
     * target must be a PreviewActivity when mode is 0 and a PaintingThreadDialog otherwise. On a
     * change, the cast throws ClassCastException if they do not match.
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
                int i = PreviewActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // This uses the same id-to-ratio mapping as PreviewClickListener, so an unchecked
                // group or an unknown id falls to 3.
                int ratio = checkedId != R.id.ratio1 ?
                        (checkedId != R.id.ratio2 ? 3 : 2) : 1;

                // apply the new dimensions to the rendering
                int w = 720, h = 720;
                // Ratio 1 is 720x720, 2 is 720x1280 and 3 is 1280x720. Keep these in step with the
                // export sizes in PreviewClickListener.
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
                // Both steps are skipped when there is no player.
                if (plr != null) plr.released = true;
                if (plr != null) plr.resize(w, h);
                // rebind the drawable to the preview view
                ActivityPreviewBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((VideoPreview) binding.videoPreview).setDrawable(activity.player);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> new PreviewDelayTask(activity).invoke(c));
                return;
            }

            // The default mode (the paint-a-thread dialog's price) waits for that dialog's classes.
            default:
                return;
        }
    }
}
