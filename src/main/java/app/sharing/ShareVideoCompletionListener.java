package app.sharing;

import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alrotia.crossstitch.activity.ShareVideoActivity;

import kotlin.jvm.internal.Intrinsics;
import app.widgets.ActivityShareVideoBinding;

/**
 * A media completion listener for the video player.
 *
 * <p>
 * When playback reaches the end of the video, this listener displays the replay
 * button.
 */
public final class ShareVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    // activity that owns the video player controls
    public final ShareVideoActivity activity;

    // create a listener for the current activity
    public ShareVideoCompletionListener(ShareVideoActivity activity) {
        // Keeps the activity so the replay button can be reached after playback ends.
        this.activity = activity;
    }

    // show the replay button when playback finishes
    @Override
    public final void onCompletion(MediaPlayer player) {
        ShareVideoActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // make the replay button visible after completion
        ActivityShareVideoBinding binding = activity.binding;
        // Throws an UninitializedPropertyAccessException naming "binding" if completion fires
        // before the layout is bound.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatImageView) binding.play).setVisibility(View.VISIBLE);
    }
}
