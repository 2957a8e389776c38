/*
 * Registers a ViewModelCreator for each of the thirteen view models so Hilt's view model factory
 * can look up a creator by class name. The constructor fixes each creator's index.
 * getHiltViewModelMap pairs each creator with the fully qualified name of the class that its index
 * builds, and builds a new map on every call. No assisted-injection view models are registered.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final ViewModelCreator categoryViewModelProvider;
    public final ViewModelCreator gameStateViewModelProvider;
    public final ViewModelCreator homeViewModelProvider;
    public final ViewModelCreator inviteViewModelProvider;
    public final ViewModelCreator knittingViewModelProvider;
    public final ViewModelCreator mainViewModelProvider;
    public final ViewModelCreator myWorkViewModelProvider;
    public final ViewModelCreator pictureListViewModelProvider;
    public final ViewModelCreator previewViewModelProvider;
    public final ViewModelCreator purchaseViewModelProvider;
    public final ViewModelCreator shareViewModelProvider;
    public final ViewModelCreator unlockGroupViewModelProvider;
    public final ViewModelCreator userPicturesViewModelProvider;

    /**
     * Each creator holds only the component and an index, so nothing is built until that creator's
     * get() is called.
     */
    public ViewModelFactory(AppComponent2 appComponent, BannerHost bannerHost) {
        this.categoryViewModelProvider = new ViewModelCreator(appComponent, 0);
        this.gameStateViewModelProvider = new ViewModelCreator(appComponent, 1);
        this.homeViewModelProvider = new ViewModelCreator(appComponent, 2);
        this.inviteViewModelProvider = new ViewModelCreator(appComponent, 3);
        this.knittingViewModelProvider = new ViewModelCreator(appComponent, 4);
        this.mainViewModelProvider = new ViewModelCreator(appComponent, 5);
        this.myWorkViewModelProvider = new ViewModelCreator(appComponent, 6);
        this.pictureListViewModelProvider = new ViewModelCreator(appComponent, 7);
        this.previewViewModelProvider = new ViewModelCreator(appComponent, 8);
        this.purchaseViewModelProvider = new ViewModelCreator(appComponent, 9);
        this.shareViewModelProvider = new ViewModelCreator(appComponent, 10);
        this.unlockGroupViewModelProvider = new ViewModelCreator(appComponent, 11);
        this.userPicturesViewModelProvider = new ViewModelCreator(appComponent, 12);
    }

    /**
     * Each call returns a new mutable map, so a caller that changes it does not affect later
     * calls.
     */
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The HashMap is raw, so the compiler does not check that the values are
        // Provider<ViewModel>. Each ViewModelCreator returns one of the thirteen classes as an
        // Object.
        Map map = new HashMap();
        // The compiler does not tie these string keys to the classes, so renaming or moving a view
        // model means changing its key here. Each key must name the class its creator's index
        // builds; for example, index 4 builds KnittingViewModel.
        map.put("com.alrotia.crossstitch.ui.gallery.CategoryViewModel", categoryViewModelProvider);
        map.put("com.alrotia.crossstitch.GameStateViewModel", gameStateViewModelProvider);
        map.put("com.alrotia.crossstitch.ui.home.HomeViewModel", homeViewModelProvider);
        map.put("com.alrotia.crossstitch.activity.InviteViewModel", inviteViewModelProvider);
        map.put("com.alrotia.crossstitch.ui.game.KnittingViewModel", knittingViewModelProvider);
        map.put("com.alrotia.crossstitch.MainViewModel", mainViewModelProvider);
        map.put("com.alrotia.crossstitch.ui.mywork.MyWorkViewModel", myWorkViewModelProvider);
        map.put("com.alrotia.crossstitch.ui.gallery.PictureListViewModel", pictureListViewModelProvider);
        map.put("com.alrotia.crossstitch.activity.PreviewViewModel", previewViewModelProvider);
        map.put("com.alrotia.crossstitch.ui.purchase.PurchaseViewModel", purchaseViewModelProvider);
        map.put("com.alrotia.crossstitch.activity.ShareViewModel", shareViewModelProvider);
        map.put("com.alrotia.crossstitch.ui.gallery.UnlockGroupViewModel", unlockGroupViewModelProvider);
        map.put("com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel", userPicturesViewModelProvider);
        return map;
    }

    @Override
    public final Map<String, Object> getHiltViewModelAssistedMap() {
        // An empty map registers no assisted view model factories.
        return Collections.emptyMap();
    }
}
