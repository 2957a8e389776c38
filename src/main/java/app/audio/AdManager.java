package app.audio;

import android.app.Activity;
import android.content.Context;

import com.alrotia.crossstitch.KnittingApp;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Ad facade over the application's ad state. Instances also serve as the app's DI module objects.
 */
public final class AdManager {
    public static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public static KnittingApp getApp() {
        return KnittingApp.instance;
    }

    public static Context getAppContext() {
        return KnittingApp.instance.getApplicationContext();
    }

    // Starts ad initialization, which loads the interstitial, rewarded and app-open ads.
    public final void preload() {
        getApp().initMobileAds();
    }

    public final void preloadAd() {
        preload();
    }

    // The consent form is closed: ads start once the stored consent allows them.
    public final void onConsentDismissed() {
        if (UserMessagingPlatform.getConsentInformation(getAppContext()).canRequestAds()) {
            preload();
        }
    }

    public final boolean showInterstitial(Activity activity, FullScreenContentCallback callback) {
        return getApp().showInterstitialAd(activity, callback);
    }
}
