package app.ui;

public final class BannerHost implements md.a_2, rd.a_2, rd.e_2, td.a_2 {
    public final BannerHost self;
    public final ud.c_2 factory;
    public final ViewModelObserver parent;

    public BannerHost(ViewModelObserver viewModelObserver) {
        this.self = this;
        this.parent = viewModelObserver;
        // Each host wraps its own new ObjectProvider, so hosts never share one.
        this.factory = ud.a_2.a(new ObjectProvider());
    }
}
