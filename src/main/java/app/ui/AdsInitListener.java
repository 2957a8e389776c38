/*
 * Runs once the Mobile Ads SDK reports that initialization is complete. It posts true to
 * KnittingApp.vipLiveData and starts the rewarded, interstitial and app-open ad loads. It then
 * records under can_request_ads in preferences that ads may be requested.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.alrotia.crossstitch.KnittingApp;

import app.material.util.MaterialUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final KnittingApp app;

    public AdsInitListener(KnittingApp app) {
        this.app = app;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        KnittingApp knittingApp = this.app;
        Intrinsics.checkNotNullParameter(knittingApp, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        Log.d("Knitting", "MobileAds.initialize------");
        // postValue is used because LiveData accepts it from any thread.
        KnittingApp.vipLiveData.postValue(Boolean.TRUE);
        knittingApp.loadRewardedAd();
        knittingApp.loadInterstitialAd();
        AppOpenAdManager manager = knittingApp.appHelper;
        // appHelper must be set before initialization finishes; otherwise this throws with the
        // property name appOpenAdManager.
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
            throw null;
        }

        manager.loadAd(knittingApp);
        MaterialUtils.putPrefBoolean(knittingApp, "can_request_ads", true);
    }
}
