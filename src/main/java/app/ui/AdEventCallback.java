/*
 * Reacts to full-screen ad lifecycle events for the app's shared ads. Type 0 handles the
 * interstitial held in KnittingApp.interstitialAd, and any other type handles the rewarded ad held
 * in KnittingApp.rewardedAd. Showing an ad or recording an impression sets app.interstitialLoading
 * to true. A dismissal or a failed show sets it back to false, drops the used ad and starts
 * loading a replacement.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.alrotia.crossstitch.KnittingApp;

import kotlin.jvm.internal.Intrinsics;

public final class AdEventCallback extends FullScreenContentCallback {
    public final int type;
    public final KnittingApp app;

    public AdEventCallback(KnittingApp app, int type) {
        super();
        this.type = type;
        this.app = app;
    }

    @Override
    public void onAdClicked() {
        // Both branches log the same message, and a click changes no state.
        switch (type){
            case 0:
                Log.d("Knitting", "Ad was clicked.");
                break;
            default:
                Log.d("Knitting", "Ad was clicked.");
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (type) {
            case 0:
                Log.d("Knitting", "Ad dismissed fullscreen content.");
                // The static reference is cleared before the reload starts, so the finished
                // interstitial is dropped first. lastAdShownTime is stamped again at dismissal,
                // after any stamp from the show or impression.
                KnittingApp.interstitialAd = null;
                app.loadInterstitialAd();
                app.lastAdShownTime = System.currentTimeMillis();
                app.interstitialLoading = false;
                break;
            default:
                Log.d("Knitting", "Ad dismissed fullscreen content.");
                KnittingApp.rewardedAd = null;
                // The rewarded branch also clears interstitialLoading. It publishes false on
                // adsReadyFlow before loadRewardedAd is called.
                app.interstitialLoading = false;
                KnittingApp.adsReadyFlow.setValue(Boolean.FALSE);
                app.loadRewardedAd();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError p0) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(p0, "p0");
                Log.e("Knitting", "Ad failed to show fullscreen content.");
                KnittingApp.interstitialAd = null;
                // A failed show resets the same state as a dismissal but leaves lastAdShownTime
                // unchanged.
                app.interstitialLoading = false;
                app.loadInterstitialAd();
                break;
            default:
                Intrinsics.checkNotNullParameter(p0, "p0");
                Log.e("Knitting", "Ad failed to show fullscreen content.");
                KnittingApp.rewardedAd = null;
                app.interstitialLoading = false;
                KnittingApp.adsReadyFlow.setValue(Boolean.FALSE);
                app.loadRewardedAd();
        }
    }

    @Override
    public void onAdImpression() {
        switch (type)
        {
            case 0:
                Log.d("Knitting", "Ad recorded an impression.");
                // For the interstitial, both the impression and the show stamp lastAdShownTime, so
                // whichever event runs last sets the value.
                app.lastAdShownTime = System.currentTimeMillis();
                app.interstitialLoading = true;
                break;
            default:
                Log.d("Knitting", "Ad recorded an impression.");
                app.interstitialLoading = true;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (type){
            case 0:
                Log.d("Knitting", "Ad showed fullscreen content.");
                app.lastAdShownTime = System.currentTimeMillis();
                app.interstitialLoading = true;
                break;
            default:
                Log.d("Knitting", "Ad showed fullscreen content.");
                app.interstitialLoading = true;
        }
    }
}
