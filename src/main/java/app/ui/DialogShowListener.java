/*
 * Styles the buttons of an AlertDialog once it is on screen, reaching them through getButton at
 * show time. type picks the dialog and what param1 and param2 hold. Type 0 is a HomeActivity
 * dialog with (dialog, activity). Type 1 is the MakeUpFragment dialog with (fragment, ObjectRef
 * holding the dialog). Any other value is the TransactionDialogFragment dialog with (ObjectRef
 * holding the dialog, fragment), the reverse order of case 1.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrotia.crossstitch.HomeActivity;
import com.alrotia.crossstitch.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.adapter.ActionClickListener;
import app.adapter.MakeUpFragment;
import app.purchase.coroutines.TransactionDialogFragment;
import app.reflect.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This case needs both a positive and a negative button on the dialog.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.dialog_posi));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(Typeface.DEFAULT_BOLD);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
                break;
            }
            case 1: {
                MakeUpFragment fragment = (MakeUpFragment) param1;
                ObjectRef dialogRef = (ObjectRef) param2;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialogRef, "$dialog");
                Button button = ((AlertDialog) dialogRef.element).getButton(DialogInterface.BUTTON_POSITIVE);
                // The button is kept in fragment.receiveButton, and each later step reads it from
                // there and tolerates null.
                fragment.receiveButton = button;
                if (button != null) {
                    button.setTypeface(Typeface.DEFAULT_BOLD);
                }

                if (fragment.receiveButton != null) {
                    fragment.receiveButton.setTextColor(fragment.getResources().getColor(R.color.color_FFC800));
                }

                boolean makeUpAvailable = fragment.canClaimSingle();
                boolean restartAvailable = fragment.canClaimStreak();
                View buttonView = fragment.receiveButton;
                if (buttonView != null) {
                    // The button is hidden only when no receive is in progress and neither claim
                    // is available. For example, isReceiving false with canClaimSingle false and
                    // canClaimStreak true leaves it visible.
                    buttonView.setVisibility(!fragment.isReceiving && !makeUpAvailable && !restartAvailable ? View.GONE : View.VISIBLE);
                }

                // If both claims are available, the make-up label wins; with neither, the button
                // text is left as it was built.
                if (makeUpAvailable) {
                    TextView buttonText = fragment.receiveButton;
                    if (buttonText != null) {
                        buttonText.setText(R.string.make_up);
                    }
                } else if (restartAvailable) {
                    TextView buttonText = fragment.receiveButton;
                    if (buttonText != null) {
                        buttonText.setText(R.string.restart);
                    }
                }

                buttonView = fragment.receiveButton;
                if (buttonView != null) {
                    // The click listener is attached even when the button has just been hidden.
                    buttonView.setOnClickListener(new ActionClickListener(fragment, 0));
                }
                break;
            }
            default: {
                // The dialog is read from the ObjectRef at show time, so the ref must already hold
                // the built AlertDialog.
                ObjectRef dialogRef = (ObjectRef) param1;
                TransactionDialogFragment fragment = (TransactionDialogFragment) param2;
                Intrinsics.checkNotNullParameter(dialogRef, "$dialog");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((AlertDialog) dialogRef.element).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(fragment.getResources().getColor(R.color.color_FFC800));
                ((AlertDialog) dialogRef.element).getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(Typeface.DEFAULT_BOLD);
            }
        }
    }
}
