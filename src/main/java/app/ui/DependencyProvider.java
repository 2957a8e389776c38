/*
 * Builds each application singleton on demand, choosing what to build by the index fixed at
 * construction. Most cases first pull the KnittingDatabase through the component's
 * databaseProvider and then wrap one of its DAOs in a repository. The purchase case instead
 * combines two other cached singletons. The component wraps every instance in
 * DoubleCheck.provider, so get() normally runs once per index, and singletons reach each other
 * through the component's provider fields rather than being constructed again.
 */
package app.ui;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alrotia.crossstitch.dao.KnittingDatabase;

import app.audio.AdManager;
import app.catalog.CloudStateRepository;
import app.catalog.DatabaseHolder;
import app.catalog.GroupCatalog;
import app.catalog.GroupRepository;
import app.catalog.PurchaseManager;
import app.catalog.WorkRepository;
import app.data.AppRepository;
import app.db.GameStateDao;
import app.db.PictureDao;
import app.db.WorkDao;
import app.db.WorkDao2;

/** Builds the singleton dependency selected by {@code index}. */
public final class DependencyProvider implements Provider {
    /**
     * The component whose provider fields are read whenever one singleton needs another.
     */
    public final AppComponent2 component;
    /**
     * Selects the case in get(). The component uses 0 through 7, and any other value fails with an
     * AssertionError.
     */
    public final int index;

    public DependencyProvider(AppComponent2 appComponent, int index) {
        this.component = appComponent;
        this.index = index;
    }

    /**
     * Each call constructs a new object. AppComponent2 stores every one of these wrapped in
     * DoubleCheck.provider.
     */
    public final Object get() {
        AppComponent2 appComponent = this.component;
        switch (this.index) {
            case 0:
                // Going through databaseProvider, rather than running case 1 directly, reuses the
                // database cached by DoubleCheck. The getClass() call on the module acts only as a
                // null check, because calling it on null throws.
                KnittingDatabase pictureDatabase = (KnittingDatabase) appComponent.databaseProvider.get();
                appComponent.appModule.getClass();
                Intrinsics.checkNotNullParameter(pictureDatabase, "appDatabase");
                PictureDao pictureDao = pictureDatabase.pictureDao();
                // Dagger's check makes a null DAO fail here, at creation, instead of later inside
                // GroupCatalog.
                Preconditions.checkNotNullFromProvides(pictureDao);
                return new GroupCatalog(pictureDao);
            case 1:
                AdManager appModule = appComponent.appModule;
                // Hilt's ApplicationContextModule supplies the application context, which is
                // handed to KnittingDatabase.Companion.getInstance.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.activityModule);
                Preconditions.checkNotNullFromProvides(context);
                appModule.getClass();
                Log.d("Knitting", "==========provideAppDatabase==================");
                return KnittingDatabase.Companion.getInstance(context);
            case 2:
                KnittingDatabase gameStateDatabase = (KnittingDatabase) appComponent.databaseProvider.get();
                appComponent.appModule.getClass();
                Intrinsics.checkNotNullParameter(gameStateDatabase, "appDatabase");
                GameStateDao gameStateDao = gameStateDatabase.gameStateDao();
                Preconditions.checkNotNullFromProvides(gameStateDao);
                return new CloudStateRepository(gameStateDao);
            case 3:
                KnittingDatabase statsDatabase = (KnittingDatabase) appComponent.databaseProvider.get();
                appComponent.appModule.getClass();
                Intrinsics.checkNotNullParameter(statsDatabase, "appDatabase");
                // The stats DAO is fetched only so it can be null-checked; GroupRepository itself
                // is built with no arguments.
                Preconditions.checkNotNullFromProvides(statsDatabase.statsDao());
                return new GroupRepository();
            case 4:
                KnittingDatabase workDatabase = (KnittingDatabase) appComponent.databaseProvider.get();
                appComponent.appModule.getClass();
                Intrinsics.checkNotNullParameter(workDatabase, "appDatabase");
                WorkDao2 workDao2 = workDatabase.workDao2();
                Preconditions.checkNotNullFromProvides(workDao2);
                return new WorkRepository(workDao2);
            case 5:
                KnittingDatabase holderDatabase = (KnittingDatabase) appComponent.databaseProvider.get();
                appComponent.appModule.getClass();
                Intrinsics.checkNotNullParameter(holderDatabase, "appDatabase");
                WorkDao workDao = holderDatabase.workDao();
                Preconditions.checkNotNullFromProvides(workDao);
                return new DatabaseHolder(workDao);
            case 6:
                Object provideConsumableProductIds = PurchaseManager.consumableProductIds;
                // Both arguments come from the component's cached providers, so the
                // PurchaseManager shares its AppRepository and CloudStateRepository instances with
                // the view models that use those providers.
                AppRepository provideAppRepository2 = (AppRepository) appComponent.appRepositoryProvider.get();
                CloudStateRepository provideGameStateRepository2 = (CloudStateRepository) appComponent.gameRepositoryProvider.get();
                return new PurchaseManager(provideAppRepository2, provideGameStateRepository2);
            case 7:
                AdManager contextModule = appComponent.contextModule;
                Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.activityModule);
                Preconditions.checkNotNullFromProvides(applicationContext);
                contextModule.getClass();
                AppRepository.Companion lock = AppRepository.Companion;
                // The cast requires the provided context to be an Application; any other Context
                // type throws ClassCastException.
                Application application = (Application) applicationContext;
                String[] consumableIds = PurchaseManager.consumableProductIds;
                String[] subscriptionIds = PurchaseManager.subscriptionIds;
                // The three static id arrays from PurchaseManager are passed in the order
                // consumable ids, subscription ids, then catalog ids.
                String[] autoConsumeIds = PurchaseManager.catalogProductIds;
                // lazily created process-wide instance
                AppRepository instance = AppRepository.instance;
                // The first check skips the lock once the static instance exists. The second check
                // inside the lock covers a thread that waited while another created the instance:
                // it reuses the stored object instead of building another.
                if (instance == null) {
                    synchronized (lock) {
                        instance = AppRepository.instance;
                        if (instance == null) {
                            instance = new AppRepository(application, consumableIds, subscriptionIds, autoConsumeIds);
                            AppRepository.instance = instance;
                        }
                    }
                }
                // When AppRepository.instance was already set, that existing object is returned
                // and the arguments gathered above go unused.
                return instance;
            default:
                throw new AssertionError(this.index);
        }
    }
}
