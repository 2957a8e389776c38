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

    public TypefaceShowListener(int classId, kotlin.jvm.internal.Ref.ObjectRef dialogRef) {
        this.classId = classId;
        this.dialogRef = dialogRef;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.classId) {
            case 0:
                kotlin.jvm.internal.Ref.ObjectRef holder = this.dialogRef;
                // The dialog is read from the holder's element at show time, not at construction.
                Intrinsics.checkNotNullParameter(holder, "$dialog");
                ((androidx.appcompat.app.AlertDialog) holder.element).getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
                return;
            default:
                kotlin.jvm.internal.Ref.ObjectRef holder2 = this.dialogRef;
                Intrinsics.checkNotNullParameter(holder2, "$dialog");
                ((androidx.appcompat.app.AlertDialog) holder2.element).getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
                return;
        }
    }
}
