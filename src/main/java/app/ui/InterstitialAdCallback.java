/*
 * Handles interstitial ad load results for KnittingApp, keeping a loaded ad in KnittingApp's
 * static field and retrying failed loads with a growing delay. Retries stop after more than 20
 * failures in a row, and a successful load resets the count to 0.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.alrotia.crossstitch.KnittingApp;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final KnittingApp app;
    public InterstitialAdCallback(KnittingApp knittingApp) {
        super();
        this.app = knittingApp;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "adError");
        KnittingApp app = this.app;
        String msg = "InterstitialAd FailedToLoad!!!-------" + app.interstitialRetryCount;
        Log.d("Knitting", msg);
        // If an ad is already held, this failure is not retried.
        if (KnittingApp.interstitialAd != null) {
            return;
        }

        KnittingApp.interstitialAd = null;
        app.interstitialRetryCount += 1;
        // The count is raised before the check, so the 21st failure in a row stops further loads
        // until a successful load resets the count.
        if(app.interstitialRetryCount >  20) return;
        long elapsed = System.currentTimeMillis() - app.interstitialLoadTime;
        // The delay grows by 3000 ms per failure. For example, the second failure gives 6000 ms:
        // if 7000 ms have passed since interstitialLoadTime, it reloads at once (7000 ≥ 5500). If
        // only 2000 ms have passed, it hands delay and elapsed to InterstitialRetryRoutine on the
        // main dispatcher.
        int delay = app.interstitialRetryCount * 3000;
        // Retry right away once enough time has passed, otherwise wait in a coroutine
        if (elapsed >= delay - 500 || delay <= 500) {
            app.loadInterstitialAd();
            return;
        }
        GlobalScope scope = GlobalScope.INSTANCE;
        BuildersKt.launch(
                scope,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new InterstitialRetryRoutine(delay, elapsed, app, null)
        );
    }

    @Override
    public final void onAdLoaded(InterstitialAd value) {
        InterstitialAd interstitialAd = (InterstitialAd) value;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        KnittingApp app = this.app;
        String msg = "InterstitialAd was loaded===============" + app.interstitialRetryCount;
        Log.d("Knitting", msg);
        // Storing the ad makes later failure callbacks return early.
        KnittingApp.interstitialAd = interstitialAd;
        app.interstitialRetryCount = 0;
        // Attaches AdEventCallback with mode 0 to receive the ad's full-screen events.
        interstitialAd.setFullScreenContentCallback(new AdEventCallback(app, 0));
    }
}
