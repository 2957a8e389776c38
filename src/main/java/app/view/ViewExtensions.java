package app.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

/** The dialog that explains why a permission is asked for. */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    /** Shows [title] and [message]; OK runs [onOk], cancel only closes the dialog. */
    public static void showPermissionDialog(Context context, String title, String message, Function0 onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onOk.invoke())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
