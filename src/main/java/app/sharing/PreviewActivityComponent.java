package app.sharing;

/** Injector of PreviewActivity; it has nothing to inject. */
public interface PreviewActivityComponent {
}
