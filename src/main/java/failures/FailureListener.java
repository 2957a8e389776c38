package failures;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed cloud task. kind names the task: 2 is the read of a user's cloud works.
 */
public final class FailureListener implements OnFailureListener {
    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        Log.w("Knitting", "cloud task " + this.kind + " failed", e);
    }
}
