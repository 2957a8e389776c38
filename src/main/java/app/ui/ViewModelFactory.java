package app.ui;

/**
 * Holds one ViewModelCreator per view model type. No view model is built until a creator's get
 * runs.
 */
public final class ViewModelFactory implements qd.e_2, td.a_2 {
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
     * Indices 0 to 12 must match the cases in ViewModelCreator.get. The bannerHost argument is not
     * stored.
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
}
