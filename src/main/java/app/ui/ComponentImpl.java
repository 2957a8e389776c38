/*
 * Fragment component that keeps only its activity component; the view model factory factory is
 * taken from that component, so fragments get the same 13 view model names, with a fresh factory
 * factory on each call.
 */
package app.ui;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.gallery.ui.CategoryFragmentInjector;
import app.home.ui.HomeEntryPoint;

public final class ComponentImpl implements HomeEntryPoint, CategoryFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, handlers.SettingsEntryPoint, mywork.actions.MyWorkFragmentComponent, app.gallery.ui.UserPicturesFragmentComponent {
    public final ActivityComponentImpl activityComponent;

    public ComponentImpl(AppComponent2 viewModelObserver, BannerHost appBarHost, ActivityComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
