package app.sharing;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrotia.crossstitch.activity.PreviewActivity;

import app.knitting.ui.StitchDrawable;

/**
 * Listens to changes in the title input and updates the preview drawable.
 *
 * <p>
 * When the user enters or edits the text, this watcher assigns the new character
 * sequence to the player's userName property.
 */
public final class TitleTextWatcher implements TextWatcher {
    public final PreviewActivity activity;

    public TitleTextWatcher(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only onTextChanged acts. The other two callbacks have nothing to do.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        return;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        return;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // sync the entered text with the drawable preview
        StitchDrawable player = this.activity.player;
        // Text typed before the player exists is not stored. String.valueOf takes a snapshot, so
        // later edits to the buffer do not reach the player.
        if (player != null)
            player.userName = String.valueOf(s);
    }
}
