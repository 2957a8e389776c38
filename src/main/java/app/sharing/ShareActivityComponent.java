package app.sharing;

/** Injector of ShareActivity; it has nothing to inject. */
public interface ShareActivityComponent {
}
