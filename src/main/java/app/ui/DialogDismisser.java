/*
 * Coroutine block run for a KnittingActivity. It dismisses a progress dialog kept in a shared
 * reference, if one is set. Then, when the activity's view model reports controlsLocked, it
 * disables the hint, bomb and fill buttons. When controls are not locked, the buttons keep
 * whatever enabled state they had.
 */
package app.ui;

import android.app.ProgressDialog;

import databinding.ActivityKnittingBinding;
import com.alrotia.crossstitch.KnittingActivity;

public final class DialogDismisser extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final KnittingActivity activity;
    /**
     * A Ref.ObjectRef shared with the code that launched this block and read only when the block
     * runs, so a dialog stored after construction is still dismissed.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef dialog;

    /**
     * Argument order is activity, continuation, dialog, and create keeps it.
     */
    public DialogDismisser(KnittingActivity knittingActivity, kotlin.coroutines.Continuation continuation, kotlin.jvm.internal.Ref.ObjectRef dialog) {
        super(2, continuation);
        this.dialog = dialog;
        this.activity = knittingActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new DialogDismisser(this.activity, continuation, this.dialog);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy on the given continuation straight through and returns Unit; nothing
        // here suspends.
        DialogDismisser dialogDismisser = (DialogDismisser) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        dialogDismisser.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ProgressDialog progressDialog = (ProgressDialog) this.dialog.element;
        // An empty reference is skipped, and the button step still runs.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        KnittingActivity knittingActivity = this.activity;
        if (knittingActivity.getViewModel().controlsLocked) {
            ActivityKnittingBinding hintBinding = knittingActivity.binding;
            // binding is read again before each button; if it is still null, an
            // UninitializedPropertyAccessException naming binding is thrown, and the throw after
            // it is never reached.
            if (hintBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            hintBinding.hintButton.setEnabled(false);
            ActivityKnittingBinding bombBinding = knittingActivity.binding;
            if (bombBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            bombBinding.bombButton.setEnabled(false);
            ActivityKnittingBinding fillBinding = knittingActivity.binding;
            if (fillBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fillBinding.fillButton.setEnabled(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
