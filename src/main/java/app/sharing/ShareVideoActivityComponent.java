package app.sharing;

/** Injector of ShareVideoActivity; it has nothing to inject. */
public interface ShareVideoActivityComponent {
}
