package app.ui;

/** Injector of KnittingActivity; it has nothing to inject. */
public interface KnittingActivityComponent {
}
