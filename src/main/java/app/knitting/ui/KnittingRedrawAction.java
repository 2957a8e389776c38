/*
 * Zero-argument callback that animates a ProgressCounter from one value to that value plus an
 * increment, redraws the view, and schedules an IndexedRunnable five seconds later.
 */
package app.knitting.ui;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alrotia.crossstitch.ui.view.KnittingView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import tasks.IndexedRunnable;

public final class KnittingRedrawAction extends Lambda implements Function0 {
    public final ProgressCounter owner;
    public final int from;
    public final int to;
    public final KnittingView view;

    public KnittingRedrawAction(final ProgressCounter owner, final int from, final int to, final KnittingView view) {
        super(0);
        this.owner = owner;
        this.from = from;
        this.to = to;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        final int from = this.from;
        // to is added to from, so it acts as an increment: with from 3 and to 2 the counter
        // animates from 3.0 to 5.0 over 800 ms.
        final int end = this.to + from;
        final ProgressCounter owner = this.owner;
        ValueAnimator animator = ValueAnimator.ofFloat(from, end);
        animator.addUpdateListener(new CounterUpdateListener(owner, 1));
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(800L);
        animator.start();
        final View view = this.view;
        view.invalidate();
        // A view that is not attached has no handler, and then the delayed task is not posted at
        // all.
        Handler handler = view.getHandler();
        if (handler != null) {
            handler.postDelayed(new IndexedRunnable(12, owner, view), 5000L);
        }
        // Returns Unit because Function0 needs a value even though the work is done through side
        // effects.
        return Unit.INSTANCE;
    }
}
