package app.home.ui;

/** Injector of HomeFragment: it has no injected fields, so nothing is declared here. */
public interface HomeEntryPoint {
}
