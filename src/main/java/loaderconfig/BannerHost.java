package loaderconfig;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alrotia.crossstitch.KnittingApp;

import app.material.util.MaterialUtils;

/**
 * Watches the whole app coming to the foreground: from then on an app-open ad is kept loaded,
 * once ads may be requested.
 */
public final class BannerHost implements DefaultLifecycleObserver {
    public final KnittingApp app;
    public final int kind;

    public BannerHost(KnittingApp app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        if (app.appHelper != null && MaterialUtils.getPrefBoolean(app, "can_request_ads", false)) {
            app.appHelper.loadAd(app);
        }
    }
}
