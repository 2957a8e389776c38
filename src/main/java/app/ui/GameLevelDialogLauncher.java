/*
 * Coroutine body that replaces a progress dialog with the game level dialog. It dismisses the
 * stored progress dialog if there is one, then builds a GameModeDialog sized to the bitmap. The
 * dialog's callback is a mode 0 GameLevelCallback that shares the same flag and error refs. It
 * then shows the dialog and finishes the activity if showing fails.
 */
package app.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentManager;

import com.alrotia.crossstitch.KnittingActivity;

import app.adapter.GameModeDialog;

public final class GameLevelDialogLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final KnittingActivity activity;
    public final Bitmap bitmap;
    public final kotlin.jvm.internal.Ref.ObjectRef accessTime;
    public final kotlin.jvm.internal.Ref.ObjectRef modifiedTime;
    public final kotlin.jvm.internal.Ref.ObjectRef progressRef;

    public GameLevelDialogLauncher(kotlin.jvm.internal.Ref.ObjectRef progressHolder, KnittingActivity knittingActivity, Bitmap bitmap, kotlin.jvm.internal.Ref.ObjectRef flagsHolder, kotlin.jvm.internal.Ref.ObjectRef errorsHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.progressRef = progressHolder;
        this.activity = knittingActivity;
        this.bitmap = bitmap;
        this.modifiedTime = flagsHolder;
        this.accessTime = errorsHolder;
    }

    /**
     * Each run gets a fresh copy bound to the new continuation, and invoke starts that copy's
     * invokeSuspend with Unit.
     */
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new GameLevelDialogLauncher(this.progressRef, this.activity, this.bitmap, this.modifiedTime, this.accessTime, continuation);
    }

    public Object invoke(Object scope, Object continuation) {
        return ((GameLevelDialogLauncher) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        GameModeDialog gameLevelDialog;
        // A failed resume result is rethrown here. The body has no suspension point, so it
        // completes within this single call.
        kotlin.ResultKt.throwOnFailure(result);
        // The progress dialog is read from its ref when the coroutine runs and may be null, in
        // which case nothing is dismissed.
        ProgressDialog progressDialog = (ProgressDialog) this.progressRef.element;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        KnittingActivity knittingActivity = this.activity;
        gameLevelDialog = new GameModeDialog(knittingActivity.getViewModel(), this.bitmap.getWidth(), this.bitmap.getHeight(), new GameLevelCallback(knittingActivity, this.bitmap, this.modifiedTime, this.accessTime));
        try {
            FragmentManager supportFragmentManager = knittingActivity.getSupportFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            gameLevelDialog.show(supportFragmentManager, "GameLevelDialog");
        } catch (Exception unused) {
            knittingActivity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
