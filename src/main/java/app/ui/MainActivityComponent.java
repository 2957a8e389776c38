package app.ui;

/** Injector of HomeActivity; it has nothing to inject. */
public interface MainActivityComponent {
}
