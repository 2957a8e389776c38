package app.gallery.ui;

/** Injector of CategoryFragment: it has no injected fields, so nothing is declared here. */
public interface CategoryFragmentInjector {
}
