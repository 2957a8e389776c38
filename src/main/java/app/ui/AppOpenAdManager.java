/*
 * Keeps one app-open ad together with its load time and its in-flight and showing flags. loadAd
 * sends a request whose AppOpenLoadCallback fills these fields when the request ends.
 */
package app.ui;

import android.content.ContextWrapper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.alrotia.crossstitch.KnittingApp;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdManager {
    public final KnittingApp app;
    public AppOpenAd ad;
    public boolean loading;
    public boolean showing;
    public long loadTime;

    public AppOpenAdManager(KnittingApp app) {
        this.app = app;
    }

    public final void loadAd(ContextWrapper context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!KnittingApp.isVip) {
            // A request starts only for non-VIP users, only when none is in flight, and only when
            // the cached ad is missing or at least 14400000 ms old. For example, an ad loaded
            // 10800000 ms ago is kept and nothing is requested.
            if (!loading && (ad == null || !(ad != null && (new Date()).getTime() - loadTime < 14400000L))) {
                loading = true;
                AdRequest adRequest = (new AdRequest.Builder()).build();
                Intrinsics.checkNotNullExpressionValue(adRequest, "build(...)");
                AppOpenAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",adRequest, new AppOpenLoadCallback(this,app));
            }
        }
    }
}
