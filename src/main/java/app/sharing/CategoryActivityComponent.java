package app.sharing;

/** Injector of CategoryActivity; it has nothing to inject. */
public interface CategoryActivityComponent {
}
