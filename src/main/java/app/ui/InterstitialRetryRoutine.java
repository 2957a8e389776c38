/*
 * After the wait in AdRetry, asks the app to load an interstitial ad again. create copies delay,
 * elapsed and app into a new routine for each launch.
 */
package app.ui;

import com.alrotia.crossstitch.KnittingApp;

import kotlin.coroutines.Continuation;

/** Retry after a failed interstitial load. */
public final class InterstitialRetryRoutine extends AdRetry {
    public InterstitialRetryRoutine(int delay, long elapsed, KnittingApp app, Continuation continuation) {
        super(delay, elapsed, app, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InterstitialRetryRoutine(this.delay, this.elapsed, this.app, continuation);
    }

    @Override
    public final void reload() {
        this.app.loadInterstitialAd();
    }
}
