/*
 * Handles the result of a rewarded ad load for the KnittingApp. On success it stores the ad in a
 * static slot, publishes true on adsReadyFlow, resets the retry count and attaches an
 * AdEventCallback. On failure it publishes false and retries, with a delay that grows by 3 seconds
 * per attempt, up to 20 retries.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.alrotia.crossstitch.KnittingApp;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public final KnittingApp app;

    public RewardedAdCallback(KnittingApp app) {
        this.app = app;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        KnittingApp knittingApp = this.app;
        Log.d("Knitting", "RewardedAd FailedToLoad!!!-------" + knittingApp.rewardedRetryCount);
        // A failure is ignored while an ad is already stored, and the retry count is left
        // unchanged.
        if (KnittingApp.rewardedAd != null) {
            return;
        }
        KnittingApp.rewardedAd = null;
        KnittingApp.adsReadyFlow.setValue(Boolean.FALSE);
        // The count rises before the check, so failures 1 to 20 retry and the 21st stops;
        // onAdLoaded resets the count to 0.
        int retryCount = knittingApp.rewardedRetryCount + 1;
        knittingApp.rewardedRetryCount = retryCount;
        if (retryCount > 20) {
            return;
        }
        long elapsedSinceLoad = System.currentTimeMillis() - knittingApp.rewardedLoadTime;
        // Retry delay grows by 3 seconds with every failed attempt.
        int delay = knittingApp.rewardedRetryCount * 3000;
        // delay is at least 3000 here, so the second test always holds. Example: a second failure
        // 1000 ms after rewardedLoadTime gives a delay of 6000; since 1000 < 5500, RewardedAdRetry
        // is launched on the main dispatcher with 6000 and 1000. With 5600 ms elapsed, the ad is
        // reloaded at once.
        if (elapsedSinceLoad < delay - 500 && delay > 500) {
            GlobalScope scope = GlobalScope.INSTANCE;
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RewardedAdRetry(delay, elapsedSinceLoad, knittingApp, null));
            return;
        }
        knittingApp.loadRewardedAd();
    }

    @Override
    public final void onAdLoaded(RewardedAd loadedAd) {
        RewardedAd rewardedAd = (RewardedAd) loadedAd;
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        KnittingApp knittingApp = this.app;
        Log.d("Knitting", "RewardedAd was loaded.======" + knittingApp.rewardedRetryCount);
        KnittingApp.rewardedAd = rewardedAd;
        KnittingApp.adsReadyFlow.setValue(Boolean.TRUE);
        knittingApp.rewardedRetryCount = 0;
        // Reads the static slot back, then sets the full-screen callback with variant 1.
        RewardedAd rewardedAd2 = KnittingApp.rewardedAd;
        if (rewardedAd2 != null) {
            rewardedAd2.setFullScreenContentCallback(new AdEventCallback(knittingApp, 1));
        }
    }
}
