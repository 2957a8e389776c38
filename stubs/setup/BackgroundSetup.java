// Stand-in for setup.BackgroundSetup, missing from the tree and from every served library: the
// start-up sibling-app check (app.ui.AppInstallCheckTask) starts it and waits until its state is
// ready. Nothing in the code shows what it sets up, so this one sets up nothing and is ready at once.
package setup;

import android.content.Context;

import androidx.work.b0_2;

public final class BackgroundSetup {
    public final State state = new State();

    private BackgroundSetup() {
    }

    public static BackgroundSetup start(Context context, b0_2 config) {
        return new BackgroundSetup();
    }

    /** What the waiting task polls. */
    public static final class State {
        public boolean isReady() {
            return true;
        }
    }
}
