/*
 * Starts the export of the preview video when clicked. It reads the name text, the checked ratio
 * button and the music checkbox from the activity's binding, and marks the current StitchDrawable
 * released. It then shows a progress dialog that cannot be cancelled and picks a frame size from
 * the ratio. Finally it launches a PreviewRenderTask on the IO dispatcher in the activity's
 * lifecycle scope, passing those values, the dialog and a tmp.mp4 file in the work directory.
 */
package app.sharing;

import android.app.ProgressDialog;
import android.view.View;

import com.alrotia.crossstitch.R;
import com.alrotia.crossstitch.activity.PreviewActivity;

import app.knitting.ui.StitchDrawable;
import androidx.lifecycle.LifecycleOwnerKt;
import app.material.util.MaterialUtils;
import kotlin.jvm.internal.Ref.IntRef;
import com.alrotia.crossstitch.databinding.ActivityPreviewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;

/**
 * Click listener for the preview screen. With {@code mode} 0 it shows the image source
 * chooser, with any other value it starts generating the preview video.
 */
public final class PreviewClickListener implements View.OnClickListener {

    // selects the action performed on click
    public final int mode;

    // activity the listener acts on
    public final PreviewActivity activity;

    public PreviewClickListener(PreviewActivity activity, int i) {
        mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int mode = this.mode;
        PreviewActivity activity = this.activity;
        // The switch has only a default branch, so every mode value runs the same export.
        switch (mode) {
            // Mode 0 (the avatar's image-source chooser through BackPressCallback) waits for its classes.
            default: {

                Intrinsics.checkNotNullParameter(activity, "this$0");

                ActivityPreviewBinding binding = activity.binding;
                // Each read of binding is checked first; a null binding throws an
                // UninitializedPropertyAccessException naming binding before any dialog is shown
                // or task launched.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String name = String.valueOf(binding.nameText.getText());
                ActivityPreviewBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int checkedRadioButtonId = binding2.radioGroup.getCheckedRadioButtonId();
                // Maps the checked id to a ratio code: ratio1 gives 1, ratio2 gives 2, and any
                // other id gives 3, including -1 when nothing is checked.
                int ratio = checkedRadioButtonId != R.id.ratio1 ?
                        (checkedRadioButtonId != R.id.ratio2 ? 3 : 2) : 1;
                ActivityPreviewBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean musicEnabled = binding3.checkBox.isChecked();
                // The file name is the same on every click, so each export targets the same path
                // in the work directory.
                File output = new File(MaterialUtils.getWorkDirectory(activity), "tmp.mp4");
                // mark the preview drawable as released before export
                StitchDrawable drawable = activity.player;
                // With no player the release step is skipped and the export still starts.
                if (drawable != null) {
                    drawable.released = true;
                }
                // show a horizontal progress dialog
                final ProgressDialog progress = new ProgressDialog(activity);
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progress.setMessage(activity.getString(R.string.video_generating));
                progress.setMax(100);
                // Neither the back key nor an outside touch closes the dialog, so it stays until
                // code dismisses it.
                progress.setCancelable(false);
                progress.setCanceledOnTouchOutside(false);
                // Clearing the number format hides the current/max count, so with max 100 only the
                // bar and percentage are shown.
                progress.setProgressNumberFormat(null);
                progress.show();
                // create a render size based on the selected ratio
                IntRef w = new IntRef(); w.element = 720;
                IntRef h = new IntRef(); h.element = 720;
                if (ratio == 2)
                {
                    w.element = 720;
                    h.element = 1280;
                }
                else if (ratio == 3)
                {
                    w.element = 1280;
                    h.element = 720;
                }
                // Final copies let the lambda capture these values; the render task receives the
                // IntRef holders themselves, not plain ints.
                final String finalName        = name;
                final boolean finalMusic = musicEnabled;
                final PreviewActivity thisOnKScope = activity;
                final IntRef ww = w;
                final IntRef h2 = h;
                final File  fp = output;

                // run the video export on a background IO coroutine
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, c) -> new PreviewRenderTask(finalName, thisOnKScope, ww, h2, finalMusic, fp,
                        progress).invoke(c));
                return;
            }
        }
    }
}
