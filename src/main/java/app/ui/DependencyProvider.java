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
    public final AppComponent2 component;
    public final int index;

    public DependencyProvider(AppComponent2 appComponent, int i) {
        this.component = appComponent;
        this.index = i;
    }

    /**
     * Each call constructs a new object. AppComponent2 stores every one of these wrapped in
     * DoubleCheck.provider.
     */
    public final Object get() {
        AppComponent2 appComponent = this.component;
        switch (this.index) {
            case 0:
                // The database is never opened here. It always comes from databaseProvider, which
                // uses case 1.
                KnittingDatabase provideAppDatabase = (KnittingDatabase) appComponent.databaseProvider.get();
                // getClass() here only throws NullPointerException if the module is null. Its
                // result is discarded.
                appComponent.appModule.getClass();
                Intrinsics.checkNotNullParameter(provideAppDatabase, "appDatabase");
                PictureDao u = provideAppDatabase.pictureDao();
                Preconditions.checkNotNullFromProvides(u);
                return new GroupCatalog(u);
            case 1:
                AdManager appModule = appComponent.appModule;
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.activityModule);
                Preconditions.checkNotNullFromProvides(context);
                appModule.getClass();
                Log.d("Knitting", "==========provideAppDatabase==================");
                // The database is obtained from the activity module's context.
                return KnittingDatabase.Companion.getInstance(context);
            case 2:
                KnittingDatabase provideAppDatabase2 = (KnittingDatabase) appComponent.databaseProvider.get();
                appComponent.appModule.getClass();
                Intrinsics.checkNotNullParameter(provideAppDatabase2, "appDatabase");
                GameStateDao q = provideAppDatabase2.gameStateDao();
                Preconditions.checkNotNullFromProvides(q);
                return new CloudStateRepository(q);
            case 3:
                KnittingDatabase provideAppDatabase3 = (KnittingDatabase) appComponent.databaseProvider.get();
                appComponent.appModule.getClass();
                Intrinsics.checkNotNullParameter(provideAppDatabase3, "appDatabase");
                Preconditions.checkNotNullFromProvides(provideAppDatabase3.statsDao());
                return new GroupRepository();
            case 4:
                KnittingDatabase provideAppDatabase4 = (KnittingDatabase) appComponent.databaseProvider.get();
                appComponent.appModule.getClass();
                Intrinsics.checkNotNullParameter(provideAppDatabase4, "appDatabase");
                WorkDao2 t = provideAppDatabase4.workDao2();
                Preconditions.checkNotNullFromProvides(t);
                return new WorkRepository(t);
            case 5:
                KnittingDatabase provideAppDatabase5 = (KnittingDatabase) appComponent.databaseProvider.get();
                appComponent.appModule.getClass();
                Intrinsics.checkNotNullParameter(provideAppDatabase5, "appDatabase");
                WorkDao s = provideAppDatabase5.workDao();
                Preconditions.checkNotNullFromProvides(s);
                return new DatabaseHolder(s);
            case 6:
                Object provideConsumableProductIds = PurchaseManager.consumableProductIds;
                // Both dependencies are read from their providers only when get runs, not when
                // this provider is constructed.
                AppRepository provideAppRepository2 = (AppRepository) appComponent.appRepositoryProvider.get();
                CloudStateRepository provideGameStateRepository2 = (CloudStateRepository) appComponent.gameRepositoryProvider.get();
                return new PurchaseManager(provideAppRepository2, provideGameStateRepository2);
            case 7:
                AdManager contextModule = appComponent.contextModule;
                Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.activityModule);
                Preconditions.checkNotNullFromProvides(applicationContext);
                contextModule.getClass();
                AppRepository.Companion lock = AppRepository.Companion;
                // The cast requires the activity module's context to be the Application. Any other
                // Context throws ClassCastException.
                Application application = (Application) applicationContext;
                String[] consumableIds = PurchaseManager.consumableProductIds;
                String[] subscriptionIds = PurchaseManager.subscriptionIds;
                String[] autoConsumeIds = PurchaseManager.catalogProductIds;
                // lazily created process-wide instance
                AppRepository instance = AppRepository.instance;
                if (instance == null) {
                    synchronized (lock) {
                        // The second read inside the lock stops two threads that both saw null
                        // from each building an AppRepository.
                        instance = AppRepository.instance;
                        if (instance == null) {
                            instance = new AppRepository(application, consumableIds, subscriptionIds, autoConsumeIds);
                            AppRepository.instance = instance;
                        }
                    }
                }
                return instance;
            default:
                // An index outside 0..7 fails at once instead of returning null.
                throw new AssertionError(this.index);
        }
    }
}
