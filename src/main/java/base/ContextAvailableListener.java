/*
 * When the activity reports that its context is available, calls injectActivity on the activity it
 * was built with. ComponentActivity sends this callback at the start of its onCreate, so injection
 * happens before the rest of that method runs.
 */
package base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui.BaseInjectedActivity;

/** Injects the activity as soon as it has a context. */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseInjectedActivity activity;
    public final int id;

    public ContextAvailableListener(BaseInjectedActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
