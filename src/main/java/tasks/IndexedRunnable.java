package tasks;

import app.knitting.ui.ProgressCounter;

import com.alrotia.crossstitch.ui.view.KnittingView;

/**
 * Delayed canvas work. Kind 12 takes the bean label of a finished count-up off the canvas and runs
 * the count's follow-up.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object view;

    public IndexedRunnable(int kind, Object owner, Object view) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind == 12) {
            ProgressCounter counter = (ProgressCounter) owner;
            ((KnittingView) view).removeOverlay(counter.label);
            if (counter.done != null) {
                counter.done.invoke();
            }
        }
    }
}
