package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.alrotia.crossstitch.KnittingApp;

public final class RewardedAdCallback extends RewardedAdLoadCallback {
    public final KnittingApp app;

    public RewardedAdCallback(KnittingApp app) {
        this.app = app;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        ud.b_2.E(adError, "adError");
        KnittingApp knittingApp = this.app;
        Log.d("Knitting", "RewardedAd FailedToLoad!!!-------" + knittingApp.rewardedRetryCount);
        // A failure is ignored while an ad is already held, so a late failure cannot clear it or
        // start another retry.
        if (KnittingApp.rewardedAd != null) {
            return;
        }
        KnittingApp.rewardedAd = null;
        KnittingApp.adsReadyFlow.e(Boolean.FALSE);
        int i = knittingApp.rewardedRetryCount + 1;
        knittingApp.rewardedRetryCount = i;
        // After more than 20 consecutive failures no retry is started. The count resets only in
        // onAdLoaded.
        if (i > 20) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis() - knittingApp.rewardedLoadTime;
        // Retry delay grows by 3 seconds with every failed attempt.
        int delay = knittingApp.rewardedRetryCount * 3000;
        // Example: on the third failure the delay is 9000 ms. If 4000 ms have passed since
        // rewardedLoadTime, 4000 < 8500, so a delayed retry is scheduled. After 8600 ms the ad
        // loads right away.
        if (currentTimeMillis < delay - 500 && delay > 500) {
            te.a1_2 scope = te.a1_2.b;
            ze.d_2 dispatcher = te.n0_2.a;
            lb.a_2.z0(scope, ye.u_2.a, new RewardedAdRetry(delay, currentTimeMillis, knittingApp, null), 2);
            return;
        }
        knittingApp.loadRewardedAd();
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        RewardedAd rewardedAd = (RewardedAd) loadedAd;
        ud.b_2.E(rewardedAd, "rewardedAd");
        KnittingApp knittingApp = this.app;
        Log.d("Knitting", "RewardedAd was loaded.======" + knittingApp.rewardedRetryCount);
        KnittingApp.rewardedAd = rewardedAd;
        KnittingApp.adsReadyFlow.e(Boolean.TRUE);
        // Resetting the count restarts the delay steps at 3 seconds.
        knittingApp.rewardedRetryCount = 0;
        RewardedAd rewardedAd2 = KnittingApp.rewardedAd;
        if (rewardedAd2 != null) {
            rewardedAd2.setFullScreenContentCallback(new AdEventCallback(knittingApp, 1));
        }
    }
}
