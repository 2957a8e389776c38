package app.ui;

import app.gallery.ui.PictureListActivityComponent;
import app.gallery.ui.UserPicturesActivityComponent;
import app.purchase.coroutines.PurchaseActivityComponent;
import app.purchase.coroutines.SubscriptionActivityComponent;
import app.sharing.CategoryActivityComponent;
import app.sharing.InviteActivityComponent;
import app.sharing.PreviewActivityComponent;
import app.sharing.ShareActivityComponent;
import app.sharing.ShareVideoActivityComponent;
import app.sharing.SplashActivityComponent;
import mywork.actions.MyWorkActivityComponent;

/**
 * A single instance acts as the component for every listed activity. It keeps the observer graph
 * and banner host it was built with.
 */
public final class ActivityComponentImpl implements MainActivityComponent, KnittingActivityComponent, CategoryActivityComponent, InviteActivityComponent, PreviewActivityComponent, ShareActivityComponent, ShareVideoActivityComponent, SplashActivityComponent, PictureListActivityComponent, UserPicturesActivityComponent, MyWorkActivityComponent, PurchaseActivityComponent, SubscriptionActivityComponent, qd.a_2, rd.h_2, rd.k_2, td.a_2 {
    public final ActivityComponentImpl self;
    public final BannerHost parent;
    public final ViewModelObserver graph;

    public ActivityComponentImpl(ViewModelObserver viewModelObserver, BannerHost bannerHost) {
        this.self = this;
        this.graph = viewModelObserver;
        this.parent = bannerHost;
    }

    /**
     * Builds a3.e_2 from 13 view model class names and an a3.o_2 over the same graph and parent.
     * The names are plain strings, so the compiler will not catch a renamed or moved view model
     * class here.
     */
    public final a3.e_2 a() {
        return new a3.e_2(15, q9.z_2.j("com.alrotia.crossstitch.ui.gallery.CategoryViewModel", "com.alrotia.crossstitch.GameStateViewModel", "com.alrotia.crossstitch.ui.home.HomeViewModel", "com.alrotia.crossstitch.activity.InviteViewModel", "com.alrotia.crossstitch.ui.game.KnittingViewModel", "com.alrotia.crossstitch.MainViewModel", new String[]{"com.alrotia.crossstitch.ui.mywork.MyWorkViewModel", "com.alrotia.crossstitch.ui.gallery.PictureListViewModel", "com.alrotia.crossstitch.activity.PreviewViewModel", "com.alrotia.crossstitch.ui.purchase.PurchaseViewModel", "com.alrotia.crossstitch.activity.ShareViewModel", "com.alrotia.crossstitch.ui.gallery.UnlockGroupViewModel", "com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel"}), new a3.o_2(this.graph, this.parent, 0));
    }
}
