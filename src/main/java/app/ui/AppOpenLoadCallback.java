/*
 * Receives the outcome of an app-open ad request made by AppOpenAdManager.loadAd. It writes that
 * outcome back into the manager's ad, loading and loadTime fields.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.alrotia.crossstitch.KnittingApp;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenAdManager manager;
    public final KnittingApp app;

    public AppOpenLoadCallback(AppOpenAdManager manager, KnittingApp app) {
        super();
        this.manager=manager;
        this.app=app;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        AppOpenAdManager adManager = manager;
        // Clearing loading lets any later loadAd call start a new request, because loadAd refuses
        // to start while this flag is true.
        adManager.loading = false;
        // loadAdError must be non-null, or the check above throws before anything is logged.
        Log.d("Knitting", "=====openAD FailedToLoad: " + loadAdError.getMessage());
        GlobalScope scope = GlobalScope.INSTANCE;
        // Follow-up work after a failed load goes to delayedAppTask on the main dispatcher instead
        // of running in this callback.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, continuation) -> DelayedAppTaskKt.delayedAppTask(adManager,
                app, continuation));
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        AppOpenAdManager adManager = manager;
        adManager.ad = ad;
        adManager.loading = false;
        // loadTime is in milliseconds since the epoch, the same clock that AppOpenAdManager.loadAd
        // compares against its age limit. A fresh value here makes the next loadAd skip requests
        // until the ad ages out or is cleared.
        adManager.loadTime = (new Date()).getTime();
        Log.d("Knitting", "onAdLoaded.");
    }
}
