package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alrotia.crossstitch.R;

/**
 * The tool dialogs of the game screen (celebration, auto move, protect a thread, paint a thread,
 * collect cards) come into the build with the tools' own issue. Until then the game screen makes
 * them by class name; a tool that is not in the build shows a short notice instead.
 */
public final class ToolDialogs {
    private ToolDialogs() {
    }

    public static DialogFragment create(String className) {
        try {
            return (DialogFragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return new Unavailable();
        }
    }

    /** Sets a public field of a tool dialog (LockThreadDialog.threadCount); ignored on the notice. */
    public static void set(DialogFragment dialog, String field, Object value) {
        try {
            dialog.getClass().getField(field).set(dialog, value);
        } catch (ReflectiveOperationException e) {
            // The notice has no such field.
        }
    }

    /** Shown for a tool whose dialog is not in the build yet. */
    public static final class Unavailable extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.tool_unavailable)
                    .setPositiveButton(R.string.ok, null)
                    .create();
        }
    }
}
