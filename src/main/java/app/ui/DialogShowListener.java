package app.ui;

import android.content.DialogInterface;
import android.graphics.Typeface;

import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.purchase.coroutines.TransactionDialogFragment;
import app.reflect.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

/**
 * One show listener for the dialogs; type decides how the params are cast. 0: dialog holder and
 * HomeActivity. Any other: ObjectRef and TransactionDialogFragment.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final Object param1;
    public final Object param2;

    public DialogShowListener(int type, Object param1, Object param2) {
        this.type = type;
        this.param1 = param1;
        this.param2 = param2;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        switch (type) {
            case 0: {
                AlertDialog dialog = (AlertDialog) param1;
                HomeActivity activity = (HomeActivity) param2;
                int flag = HomeActivity.initialFlag;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. -16777216 is
                // 0xFF000000, opaque black.
                dialog.getButton(-1).setTextColor(ContextCompat.getColor(activity, R.color.dialog_posi));
                dialog.getButton(-1).setTypeface(Typeface.DEFAULT_BOLD);
                dialog.getButton(-2).setTypeface(Typeface.DEFAULT_BOLD);
                dialog.getButton(-2).setTextColor(-16777216);
                break;
            }
            default: {
                ObjectRef dialogRef = (ObjectRef) param1;
                TransactionDialogFragment fragment = (TransactionDialogFragment) param2;
                Intrinsics.checkNotNullParameter(dialogRef, "$dialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((AlertDialog) dialogRef.element).getButton(-1).setTextColor(fragment.getResources().getColor(R.color.color_FFC800));
                ((AlertDialog) dialogRef.element).getButton(-1).setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }
}
