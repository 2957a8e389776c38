package app.ui;

import app.audio.AdManager;

/** Holds the singleton-scoped providers of the app. */
public final class AppComponent2 implements ApplicationComponent, nd.a_2, rd.c_2, td.a_2 {
    public final AdManager appModule;
    public final l.a_2 activityModule;
    public final ud.c_2 appRepositoryProvider;
    public final ud.c_2 categoryRepositoryProvider;
    public final AdManager contextModule;
    public final ud.c_2 databaseProvider;
    public final ud.c_2 gameRepositoryProvider;
    public final ud.c_2 invitationRepositoryProvider;
    public final ud.c_2 purchaseRepositoryProvider;
    /**
     * self always refers to this instance.
     */
    public final AppComponent2 self = this;
    public final ud.c_2 statsRepositoryProvider;
    public final ud.c_2 workRepositoryProvider;

    public AppComponent2(l.a_2 activityModule, AdManager appModule, AdManager contextModule) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        this.contextModule = contextModule;
        // Each index must match its case in DependencyProvider.get. Index 6, the purchase manager,
        // reads the providers for 7 and 2 when it is used, so the assignment order here does not
        // matter.
        this.databaseProvider = ud.a_2.a(new DependencyProvider(this, 1));
        this.categoryRepositoryProvider = ud.a_2.a(new DependencyProvider(this, 0));
        this.gameRepositoryProvider = ud.a_2.a(new DependencyProvider(this, 2));
        this.statsRepositoryProvider = ud.a_2.a(new DependencyProvider(this, 3));
        this.workRepositoryProvider = ud.a_2.a(new DependencyProvider(this, 4));
        this.invitationRepositoryProvider = ud.a_2.a(new DependencyProvider(this, 5));
        this.appRepositoryProvider = ud.a_2.a(new DependencyProvider(this, 7));
        this.purchaseRepositoryProvider = ud.a_2.a(new DependencyProvider(this, 6));
    }
}
