package app.ui;

/** Injector of KnittingApp; it has nothing to inject. */
public interface ApplicationComponent {
}
