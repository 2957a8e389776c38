/*
 * Constructs one of thirteen view models, chosen by the index fixed at construction, from an
 * AppComponent2's repository singletons. Every get() creates a new view model. The repositories it
 * receives come from the component's DoubleCheck-wrapped providers, so all view models share the
 * same repository instances. The indices match the order in which ViewModelFactory creates these
 * creators and the class names it registers them under.
 */
package app.ui;

import com.alrotia.crossstitch.GameStateViewModel;
import com.alrotia.crossstitch.MainViewModel;
import com.alrotia.crossstitch.ui.gallery.CategoryViewModel;
import com.alrotia.crossstitch.ui.gallery.PictureListViewModel;
import com.alrotia.crossstitch.ui.gallery.UnlockGroupViewModel;
import com.alrotia.crossstitch.activity.InviteViewModel;
import com.alrotia.crossstitch.activity.PreviewViewModel;
import com.alrotia.crossstitch.activity.ShareViewModel;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.home.HomeViewModel;
import com.alrotia.crossstitch.ui.mywork.MyWorkViewModel;
import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel;
import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;

import javax.inject.Provider;

import app.catalog.CloudStateRepository;
import app.catalog.DatabaseHolder;
import app.catalog.GroupCatalog;
import app.catalog.GroupRepository;
import app.catalog.PurchaseManager;
import app.catalog.WorkRepository;

/** Creates the view model selected by {@code index}. */
public final class ViewModelCreator implements Provider {
    /**
     * Source of the shared repositories. Only its provider fields are read, and only when get()
     * runs.
     */
    public final AppComponent2 component;
    /**
     * Indexes 0 through 12 are handled; any other value throws an AssertionError when get() is
     * called.
     */
    public final int index;

    public ViewModelCreator(AppComponent2 appComponent, int index) {
        this.component = appComponent;
        this.index = index;
    }

    public final Object get() {
        GroupCatalog groupCatalog;
        CloudStateRepository gameRepository;
        WorkRepository workRepository;
        int i = this.index;
        AppComponent2 appComponent = this.component;
        switch (i) {
            case 0:
                // categoryRepositoryProvider yields the GroupCatalog and gameRepositoryProvider
                // the CloudStateRepository, both built by DependencyProvider.
                groupCatalog = (GroupCatalog) appComponent.categoryRepositoryProvider.get();
                gameRepository = (CloudStateRepository) appComponent.gameRepositoryProvider.get();
                return new CategoryViewModel(groupCatalog, gameRepository);
            case 1:
                // Only the game state repository is needed here; its provider returns the cached
                // instance and creates it on first use.
                return new GameStateViewModel((CloudStateRepository) appComponent.gameRepositoryProvider.get());
            case 2:
                groupCatalog = (GroupCatalog) appComponent.categoryRepositoryProvider.get();
                gameRepository = (CloudStateRepository) appComponent.gameRepositoryProvider.get();
                GroupRepository groupRepository = (GroupRepository) appComponent.statsRepositoryProvider.get();
                workRepository = (WorkRepository) appComponent.workRepositoryProvider.get();
                // Argument order is group, game state, catalog, then work, as the constructor declares.
                // statsRepositoryProvider yields the GroupRepository built by DependencyProvider case 3.
                return new HomeViewModel(groupRepository, gameRepository, groupCatalog, workRepository);
            case 3:
                // invitationRepositoryProvider supplies the DatabaseHolder that wraps the work
                // DAO.
                return new InviteViewModel((CloudStateRepository) appComponent.gameRepositoryProvider.get(), (DatabaseHolder) appComponent.invitationRepositoryProvider.get());
            case 4:
                workRepository = (WorkRepository) appComponent.workRepositoryProvider.get();
                gameRepository = (CloudStateRepository) appComponent.gameRepositoryProvider.get();
                // The work repository is fetched before the game state repository, but the
                // constructor still takes the game state repository first.
                return new KnittingViewModel(gameRepository, workRepository);
            case 5:
                groupCatalog = (GroupCatalog) appComponent.categoryRepositoryProvider.get();
                gameRepository = (CloudStateRepository) appComponent.gameRepositoryProvider.get();
                workRepository = (WorkRepository) appComponent.workRepositoryProvider.get();
                // Resolving the PurchaseManager may in turn build the AppRepository and reuse the
                // cached CloudStateRepository fetched just above.
                PurchaseManager purchaseManager = (PurchaseManager) appComponent.purchaseRepositoryProvider.get();
                return new MainViewModel(groupCatalog, gameRepository, workRepository, purchaseManager);
            case 6:
                return new MyWorkViewModel((WorkRepository) appComponent.workRepositoryProvider.get());
            case 7:
                // Takes the catalog, game state and work repositories, in that order.
                return new PictureListViewModel((GroupCatalog) appComponent.categoryRepositoryProvider.get(), (CloudStateRepository) appComponent.gameRepositoryProvider.get(), (WorkRepository) appComponent.workRepositoryProvider.get());
            case 8:
                return new PreviewViewModel((CloudStateRepository) appComponent.gameRepositoryProvider.get(), (WorkRepository) appComponent.workRepositoryProvider.get());
            case 9:
                // Argument order is the purchase manager, then the game state repository.
                return new PurchaseViewModel((PurchaseManager) appComponent.purchaseRepositoryProvider.get(), (CloudStateRepository) appComponent.gameRepositoryProvider.get());
            case 10:
                return new ShareViewModel((CloudStateRepository) appComponent.gameRepositoryProvider.get(), (WorkRepository) appComponent.workRepositoryProvider.get());
            case 11:
                return new UnlockGroupViewModel((CloudStateRepository) appComponent.gameRepositoryProvider.get());
            case 12:
                groupCatalog = (GroupCatalog) appComponent.categoryRepositoryProvider.get();
                gameRepository = (CloudStateRepository) appComponent.gameRepositoryProvider.get();
                workRepository = (WorkRepository) appComponent.workRepositoryProvider.get();
                // Uses the same three repositories as the picture list view model, in the same
                // order: catalog, game state, work.
                return new UserPicturesViewModel(groupCatalog, gameRepository, workRepository);
            default:
                throw new AssertionError(this.index);
        }
    }
}
