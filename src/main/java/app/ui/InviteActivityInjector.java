package app.ui;

/** Injector of InviteActivity; it has nothing to inject. */
public interface InviteActivityInjector {
}
