package app.adapter;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the game's dialogs. kind tells the dialog classes apart (0 auto move, 1 celebration, 2
 * collect cards, 4 game mode, 5 settings, 6 protect thread, 12 share, ...); it has no behaviour.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public final int kind;

    public BaseDialogFragment(int kind) {
        this.kind = kind;
    }
}
