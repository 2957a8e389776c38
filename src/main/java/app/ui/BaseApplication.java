/*
 * Application base that owns the app-wide component. componentManager builds an AppComponent2 from
 * the application context module and two AdManager instances through its supplier.
 * generatedComponent hands out that component.
 */
package app.ui;

import android.app.Application;

import com.alrotia.crossstitch.KnittingApp;

import app.audio.AdManager;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager {
    public boolean injected=false;

    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> new AppComponent2(new ApplicationContextModule(this), new AdManager(), new AdManager()));

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        //在 super.onCreate() 之前完成注入
        if (!injected) {
            // The flag keeps this block from running twice. The cast to KnittingApp requires the
            // running application to be that class, and getClass() throws if the component is
            // null.
            injected = true;
            ApplicationComponent component = (ApplicationComponent) componentManager.generatedComponent();
            KnittingApp app = (KnittingApp) this;
            component.getClass();
        }
        super.onCreate();
    }
}
