/*
 * Full-screen ad callback with three behaviours picked by variant. Variants 0 and 1 wrap another
 * FullScreenContentCallback and the KnittingApp. They forward each event to the wrapped callback
 * and keep the app's static ad slots, its interstitialLoading flag and its lastAdShownTime in
 * step, loading a new ad after a dismissal or a failure to show. Variant 2, made by the
 * two-argument constructor, forwards close and open events to a mediation listener with its
 * adapter and leaves the other events to the base class.
 */
package app.ui;

import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.alrotia.crossstitch.KnittingApp;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    // 0: interstitial ad, 1: rewarded ad, 2: mediation adapter forwarding.
    public final int variant;
    /**
     * Holds the wrapped callback in variants 0 and 1, and the AbstractAdViewAdapter in variant 2.
     */
    public final Object p1;
    /**
     * Holds the KnittingApp in variants 0 and 1, and the MediationInterstitialListener in variant
     * 2; each method casts by variant, so the stored types and the variant must agree.
     */
    public final Object p2;

    /**
     * Meant for variants 0 and 1; with 2, dismiss and show events would cast the KnittingApp to
     * MediationInterstitialListener and throw ClassCastException.
     */
    public FullScreenAdCallback(FullScreenContentCallback fullScreenContentCallback, KnittingApp knittingApp, int variant) {
        this.variant = variant;
        this.p1 = fullScreenContentCallback;
        this.p2 = knittingApp;
    }

    @Override
    public final void onAdClicked() {
        switch (this.variant) {
            case 0:
                Log.d("Knitting", "Ad was clicked.");
                ((FullScreenContentCallback) this.p1).onAdClicked();
                return;
            case 1:
                ((FullScreenContentCallback) this.p1).onAdClicked();
                return;
            default:
                // Variant 2 hands clicks to the base class, not to the listener.
                super.onAdClicked();
                return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.variant) {
            case 0:
                Log.d("Knitting", "Ad dismissed fullscreen content.");
                // The callback is detached from the old interstitial before the static slot is
                // cleared, so that ad no longer reports to this object.
                InterstitialAd interstitialAd = KnittingApp.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(null);
                }
                KnittingApp.interstitialAd = null;
                KnittingApp knittingApp = (KnittingApp) this.p2;
                // Cleared before loadInterstitialAd is called; the wrapped callback is told of the
                // dismissal only after the reload has started, and lastAdShownTime is stamped
                // last.
                knittingApp.interstitialLoading = false;
                knittingApp.loadInterstitialAd();
                ((FullScreenContentCallback) this.p1).onAdDismissedFullScreenContent();
                knittingApp.lastAdShownTime = System.currentTimeMillis();
                return;
            case 1:
                KnittingApp.rewardedAd = null;
                // The rewarded path also clears the shared interstitialLoading flag and publishes
                // false on adsReadyFlow before asking for a new rewarded ad; no timestamp is set
                // here.
                KnittingApp.adsReadyFlow.setValue(Boolean.FALSE);
                KnittingApp knittingApp2 = (KnittingApp) this.p2;
                knittingApp2.interstitialLoading = false;
                knittingApp2.loadRewardedAd();
                ((FullScreenContentCallback) this.p1).onAdDismissedFullScreenContent();
                return;
            default:
                ((MediationInterstitialListener) this.p2).onAdClosed((AbstractAdViewAdapter) this.p1);
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError p0) {
        switch (this.variant) {
            case 0:
                // A null error throws before any state changes; this path matches the interstitial
                // dismissal except that lastAdShownTime is left alone.
                Intrinsics.checkNotNullParameter(p0, "p0");
                Log.e("Knitting", "Ad failed to show fullscreen content.");
                InterstitialAd interstitialAd = KnittingApp.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(null);
                }
                KnittingApp.interstitialAd = null;
                KnittingApp knittingApp = (KnittingApp) this.p2;
                knittingApp.interstitialLoading = false;
                knittingApp.loadInterstitialAd();
                ((FullScreenContentCallback) this.p1).onAdFailedToShowFullScreenContent(p0);
                return;
            case 1:
                // Same reset and reload as the rewarded dismissal, then the error is forwarded.
                Intrinsics.checkNotNullParameter(p0, "p0");
                KnittingApp.rewardedAd = null;
                KnittingApp.adsReadyFlow.setValue(Boolean.FALSE);
                KnittingApp knittingApp2 = (KnittingApp) this.p2;
                knittingApp2.interstitialLoading = false;
                knittingApp2.loadRewardedAd();
                ((FullScreenContentCallback) this.p1).onAdFailedToShowFullScreenContent(p0);
                return;
            default:
                super.onAdFailedToShowFullScreenContent(p0);
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.variant) {
            case 0:
                Log.d("Knitting", "Ad recorded an impression.");
                ((FullScreenContentCallback) this.p1).onAdImpression();
                // Variant 0 forwards first, then stamps the time and sets interstitialLoading, so
                // the wrapped callback still sees the old flag.
                KnittingApp knittingApp = (KnittingApp) this.p2;
                knittingApp.lastAdShownTime = System.currentTimeMillis();
                knittingApp.interstitialLoading = true;
                return;
            // Variant 1 sets the flag before forwarding, the reverse of variant 0's order.
            case 1:
                ((KnittingApp) this.p2).interstitialLoading = true;
                ((FullScreenContentCallback) this.p1).onAdImpression();
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.variant) {
            case 0:
                Log.d("Knitting", "Ad showed fullscreen content.");
                ((FullScreenContentCallback) this.p1).onAdShowedFullScreenContent();
                KnittingApp knittingApp = (KnittingApp) this.p2;
                // Showing and impression both stamp lastAdShownTime, so the later of the two wins.
                knittingApp.lastAdShownTime = System.currentTimeMillis();
                knittingApp.interstitialLoading = true;
                return;
            case 1:
                ((KnittingApp) this.p2).interstitialLoading = true;
                ((FullScreenContentCallback) this.p1).onAdShowedFullScreenContent();
                return;
            // Opening is forwarded to the listener, with the adapter as the source.
            default:
                ((MediationInterstitialListener) this.p2).onAdOpened((AbstractAdViewAdapter) this.p1);
                return;
        }
    }

    /**
     * Always variant 2, with the adapter in p1 and the listener in p2.
     */
    public FullScreenAdCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        this.variant = 2;
        this.p1 = adapter;
        this.p2 = listener;
    }
}
