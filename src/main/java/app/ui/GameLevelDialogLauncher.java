package app.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentManager;

import com.alrotia.crossstitch.KnittingActivity;

import app.adapter.GameModeDialog;

/**
 * Coroutine body that swaps the progress dialog for the game level dialog.
 */
public final class GameLevelDialogLauncher extends de.i_2 implements je.p_2 {
    public final KnittingActivity activity;
    public final Bitmap bitmap;
    public final ke.q_2 accessTime;
    public final ke.q_2 modifiedTime;
    public final ke.q_2 progressRef;

    public GameLevelDialogLauncher(ke.q_2 objectRef, KnittingActivity knittingActivity, Bitmap bitmap, ke.q_2 objectRef2, ke.q_2 objectRef3, be.g_2 continuation) {
        super(2, continuation);
        this.progressRef = objectRef;
        this.activity = knittingActivity;
        this.bitmap = bitmap;
        this.modifiedTime = objectRef2;
        this.accessTime = objectRef3;
    }

    public final be.g_2 create(Object obj, be.g_2 continuation) {
        // Builds a fresh instance with the same captured holders, bound to the given continuation.
        return new GameLevelDialogLauncher(this.progressRef, this.activity, this.bitmap, this.modifiedTime, this.accessTime, continuation);
    }

    public Object invoke(Object obj, Object obj2) {
        return ((GameLevelDialogLauncher) create((te.d0_2) obj, (be.g_2) obj2)).invokeSuspend(xd.a0_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        GameModeDialog gameLevelDialog;
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(obj);
        // The progress dialog is read from the shared holder at run time. If the holder is still
        // empty, nothing is dismissed.
        ProgressDialog progressDialog = (ProgressDialog) this.progressRef.b;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        int instanceFlag = KnittingActivity.INSTANCE_FLAG;
        KnittingActivity knittingActivity = this.activity;
        // The dialog gets the bitmap's size and a mode 0 GameLevelCallback, which starts the
        // conversion for the picked level.
        gameLevelDialog = new GameModeDialog(knittingActivity.getViewModel(), this.bitmap.getWidth(), this.bitmap.getHeight(), new GameLevelCallback(knittingActivity, this.bitmap, this.modifiedTime, this.accessTime));
        try {
            FragmentManager supportFragmentManager = knittingActivity.getSupportFragmentManager();
            ud.b_2.C(supportFragmentManager, "getSupportFragmentManager(...)");
            gameLevelDialog.show(supportFragmentManager, "GameLevelDialog");
        } catch (Exception unused) {
            // If show throws, the activity is finished rather than left with no level to choose.
            knittingActivity.finish();
        }
        return xd.a0_2.a;
    }
}
