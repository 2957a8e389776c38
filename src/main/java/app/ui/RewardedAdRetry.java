/*
 * After the wait in AdRetry, asks the app to load a rewarded ad again. create copies delay,
 * elapsed and app into a new routine for each launch.
 */
package app.ui;

import com.alrotia.crossstitch.KnittingApp;

import kotlin.coroutines.Continuation;

/** Retry after a failed rewarded load. */
public final class RewardedAdRetry extends AdRetry {
    public RewardedAdRetry(int delay, long elapsed, KnittingApp app, Continuation continuation) {
        super(delay, elapsed, app, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RewardedAdRetry(this.delay, this.elapsed, this.app, continuation);
    }

    @Override
    public final void reload() {
        this.app.loadRewardedAd();
    }
}
