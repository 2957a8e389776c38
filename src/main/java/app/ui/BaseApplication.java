package app.ui;

import android.app.Application;

import com.alrotia.crossstitch.KnittingApp;

import app.sharing.ShareActionHandler;
import managers.ComponentManager;
import generated.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    public boolean injected=false;

    /**
     * Built at field initialization, before onCreate, so generatedComponent() works from onCreate
     * on.
     */
    public final ComponentManager componentManager = new ComponentManager(new ShareActionHandler(this, 8));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        //在 super.onCreate() 之前完成注入
        if (!injected) {
            // The flag is set before the cast, so this block runs once even if the cast throws. It
            // requires this to be a KnittingApp.
            injected = true;
            ApplicationComponent component = (ApplicationComponent) componentManager.generatedComponent();
            KnittingApp app = (KnittingApp) this;
            component.getClass();
        }
        super.onCreate();
    }
}
