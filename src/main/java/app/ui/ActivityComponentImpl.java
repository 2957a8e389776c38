/*
 * Serves as the per-activity dependency component. It keeps the app graph and the BannerHost that
 * built it, hands out the view model factory factory, and makes fragment and view components on
 * request. Fragment components receive the graph, the parent and this object, so each one reaches
 * back to this activity component. View components receive nothing. Nothing is cached here, so
 * every builder call returns a new object.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Arrays;
import java.util.HashSet;

import app.sharing.CategoryActivityComponent;
import galleryinjectors.PictureListActivityInjector;
import app.sharing.PreviewActivityComponent;
import app.sharing.ShareActivityComponent;
import app.sharing.ShareVideoActivityComponent;

public final class ActivityComponentImpl implements MainActivityComponent, KnittingActivityComponent, CategoryActivityComponent, PictureListActivityInjector, InviteActivityInjector, PurchaseActivityInjector, mywork.actions.MyWorkActivityComponent, galleryinjectors.LocalPicturesActivityInjector, PreviewActivityComponent, ShareActivityComponent, ShareVideoActivityComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Set to this in the constructor, so it always refers to this same object.
     */
    public final ActivityComponentImpl self;
    /**
     * The BannerHost whose activityComponentBuilder created this object; it is passed on to
     * ViewModelCBuilder and to each fragment component.
     */
    public final BannerHost parent;
    /**
     * The AppComponent2 shared by BannerHost and every component it builds; it is passed on the
     * same way as parent.
     */
    public final AppComponent2 graph;

    /**
     * Takes the graph first and the host second, the order in which BannerHost's builder passes
     * them.
     */
    public ActivityComponentImpl(AppComponent2 viewModelObserver, BannerHost bannerHost) {
        this.self = this;
        this.graph = viewModelObserver;
        this.parent = bannerHost;
    }

    /**
     * Builds the factory factory from 13 view model class names and a ViewModelCBuilder over the
     * same graph and parent.
     * The names are plain strings, so the compiler will not catch a renamed or moved view model
     * class here.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // A new HashSet and a new ViewModelCBuilder are made on each call, so callers such as
        // ComponentImpl get a fresh factory factory every time.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(new HashSet<>(Arrays.asList("com.alrotia.crossstitch.ui.gallery.CategoryViewModel", "com.alrotia.crossstitch.GameStateViewModel", "com.alrotia.crossstitch.ui.home.HomeViewModel", "com.alrotia.crossstitch.activity.InviteViewModel", "com.alrotia.crossstitch.ui.game.KnittingViewModel", "com.alrotia.crossstitch.MainViewModel", "com.alrotia.crossstitch.ui.mywork.MyWorkViewModel", "com.alrotia.crossstitch.ui.gallery.PictureListViewModel", "com.alrotia.crossstitch.activity.PreviewViewModel", "com.alrotia.crossstitch.ui.purchase.PurchaseViewModel", "com.alrotia.crossstitch.activity.ShareViewModel", "com.alrotia.crossstitch.ui.gallery.UnlockGroupViewModel", "com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel")), new ViewModelCBuilder(this.graph, this.parent));
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                // The fragment is ignored, so which fragment is passed has no effect on what build
                // returns.
                return this;
            }

            @Override
            public FragmentComponent build() {
                // ActivityComponentImpl.this is needed because a plain this here is the anonymous
                // builder; every build call makes a new ComponentImpl.
                return new ComponentImpl(graph, parent, ActivityComponentImpl.this);
            }
        };
    }

    /** The view component of DemoView, the one Hilt view of the tree: it injects nothing. */
    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilder() {
            @Override
            public ViewComponentBuilder view(android.view.View view) {
                // The view is ignored, and the builder returns itself for chaining.
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewComponent build() {
                return new DemoViewComponent();
            }
        };
    }

    /**
     * Has no fields or methods, so nothing links it to this activity component or to the graph.
     */
    static final class DemoViewComponent implements dagger.hilt.android.components.ViewComponent, demo.DemoViewInjector, GeneratedComponent {
    }
}
