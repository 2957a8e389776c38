/*
 * Serves as the application-level dependency component. Its constructor wraps one
 * DependencyProvider per singleton (database, catalogs, repositories, purchase manager) in
 * DoubleCheck.provider, so each is built on the first get() and then reused for the life of the
 * component. DependencyProvider and ViewModelCreator read these public provider fields back to
 * resolve dependencies between singletons. retainedComponentBuilder hands out BannerHost instances
 * bound to this component.
 */
package app.ui;

import app.audio.AdManager;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

/** Holds the singleton-scoped providers of the app. */
public final class AppComponent2 implements ApplicationComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * The two AdManager references are kept apart. DependencyProvider touches appModule in its
     * database and DAO cases, and contextModule in its AppRepository case.
     */
    public final AdManager appModule;
    public final ApplicationContextModule activityModule;
    public final Provider appRepositoryProvider;
    public final Provider categoryRepositoryProvider;
    public final AdManager contextModule;
    public final Provider databaseProvider;
    public final Provider gameRepositoryProvider;
    public final Provider invitationRepositoryProvider;
    public final Provider purchaseRepositoryProvider;
    public final AppComponent2 self = this;
    public final Provider statsRepositoryProvider;
    public final Provider workRepositoryProvider;

    public AppComponent2(ApplicationContextModule activityModule, AdManager appModule, AdManager contextModule) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.contextModule = contextModule;
        // Each DependencyProvider reads this component's fields only inside get(), so the
        // assignment order here does not matter as long as no provider is queried before the
        // constructor returns. The index passed in, not the field name, decides what each provider
        // builds; for example, index 1 is the KnittingDatabase.
        this.databaseProvider = DoubleCheck.provider(new DependencyProvider(this, 1));
        this.categoryRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 0));
        this.gameRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 2));
        this.statsRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 3));
        this.workRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 4));
        this.invitationRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 5));
        this.appRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 7));
        this.purchaseRepositoryProvider = DoubleCheck.provider(new DependencyProvider(this, 6));
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set means this component contributes no flag value for the fragment getContext
        // fix.
        return Collections.emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The SavedStateHandleHolder passed in is not stored, and every build() call returns a new
        // BannerHost bound to this component.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new BannerHost(AppComponent2.this);
            }
        };
    }
}
