package app.ui;

/** Injector of PurchaseActivity; it has nothing to inject. */
public interface PurchaseActivityInjector {
}
