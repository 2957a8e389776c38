package app.adapter;

import android.content.DialogInterface;
import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

/**
 * Makes a dialog's positive button bold once the dialog is shown. Both ids run the same code.
 */
public final class TypefaceShowListener implements DialogInterface.OnShowListener {

    public final int classId;
    public final kotlin.jvm.internal.Ref.ObjectRef dialogRef;

    public TypefaceShowListener(int i, kotlin.jvm.internal.Ref.ObjectRef objectRef) {
        this.classId = i;
        this.dialogRef = objectRef;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.classId) {
            case 0:
                kotlin.jvm.internal.Ref.ObjectRef objectRef = this.dialogRef;
                int i = GameModeDialog.INITIAL_LEVEL;
                // The dialog is read from the holder's b field at show time, not at construction.
                Intrinsics.checkNotNullParameter(objectRef, "$dialog");
                ((androidx.appcompat.app.AlertDialog) objectRef.element).getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
                return;
            default:
                kotlin.jvm.internal.Ref.ObjectRef objectRef2 = this.dialogRef;
                Intrinsics.checkNotNullParameter(objectRef2, "$dialog");
                ((androidx.appcompat.app.AlertDialog) objectRef2.element).getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
                return;
        }
    }
}
