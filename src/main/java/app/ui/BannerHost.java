/*
 * Acts as the activity-retained component: it keeps the app graph, lazily makes one retained
 * lifecycle, and builds an ActivityComponentImpl on each request, each sharing this host and the
 * graph.
 */
package app.ui;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BannerHost implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final BannerHost self;
    /**
     * Wrapped by DoubleCheck.provider, so the first get creates a RetainedLifecycleImpl through
     * ObjectProvider and later gets return that same instance.
     */
    public final Provider factory;
    public final AppComponent2 parent;

    public BannerHost(AppComponent2 viewModelObserver) {
        this.self = this;
        this.parent = viewModelObserver;
        this.factory = DoubleCheck.provider(new ObjectProvider());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Because factory is memoized, repeated calls on one BannerHost return one lifecycle
        // object; a new BannerHost has its own.
        return (ActivityRetainedLifecycle) factory.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored, so the build output does not depend on it.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Each build makes a new ActivityComponentImpl; BannerHost.this refers to the
                // host, not to the anonymous builder.
                return new ActivityComponentImpl(parent, BannerHost.this);
            }
        };
    }
}
