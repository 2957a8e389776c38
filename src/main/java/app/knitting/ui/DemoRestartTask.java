/*
 * Runnable posted to a DemoView's handler that clears the drawn path and starts the demo animation
 * again, unless the view has marked its animation cancelled.
 */
package app.knitting.ui;

import com.alrotia.crossstitch.ui.view.DemoView;

public final class DemoRestartTask implements Runnable {
    public final int kind;
    public final DemoView view;

    public DemoRestartTask(final DemoView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Every kind does the same work; the value only records which step posted the task. The
        // cancelled flag is read when the task runs, not when it was posted, so a cancel during
        // the delay still stops the restart.
        switch (this.kind) {
            case 0:
                if (!this.view.animationCancelled) {
                    this.view.path.reset();
                    this.view.startAnimation();
                    break;
                }
                break;
            case 1:
                if (!this.view.animationCancelled) {
                    this.view.path.reset();
                    this.view.startAnimation();
                    break;
                }
                break;
            default:
                if (!this.view.animationCancelled) {
                    this.view.path.reset();
                    this.view.startAnimation();
                    break;
                }
                break;
        }
    }
}
